/*
 * Wraps three captured values and a kind into a Function0 for translation-related actions. Kind 0
 * reacts to a chosen language and kind 1 replaces text with a translation pair. Any other kind
 * runs the settings refresh. The three-argument constructor fixes kind 2 for that refresh.
 */
package fun.harshit.keelkeyboard.ui;

import M.d0_2;
import M.f0_2;

import Y1.f1_2;

import fun.harshit.keelkeyboard.ime.KbController;

import kotlin.jvm.functions.Function0;
import t.p0_2;

public final class TranslateSupplier implements Function0 {
    public final Object first;
    public final Object second;
    public final f0_2 third;
    public final int kind;

    public TranslateSupplier(Object first, Object second, f0_2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores tick in second and running in third, matching the casts of the default branch.
     */
    public TranslateSupplier(f1_2 actions, f0_2 running, d0_2 tick) {
        this.kind = 2;
        this.first = actions;
        this.third = running;
        this.second = tick;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> { String query = (String) first; yield TranslateLanguagesLambda.onLanguageSelected(query, (p0_2) second, third); }
            // Only this branch casts second to kotlin.Pair.
            case 1 -> { KbController controller = (KbController) first; yield PanelsKt.replaceTranslation(controller, (kotlin.Pair) second, third); }
            default -> SettingsScreenKt.onRefreshClick((f1_2) first, third, (d0_2) second);
        };
    }
}
