/*
 * Packs one of ten zero-argument UI actions into a Function0 that holds two captured objects and a
 * kind. invoke casts first and second to the types that kind needs and forwards them. The
 * three-argument constructor accepts any kind, while the two-argument one fixes kind 9. Kind 9 is
 * also the default branch, so every kind outside 0 to 8 runs closeDialogs.
 */
package fun.harshit.keelkeyboard.ui;

import M.d0_2;
import M.f0_2;
import M.g1_2;

import Y1.f1_2;

import android.content.Context;

import fun.harshit.keelkeyboard.clip.ClipItem;
import fun.harshit.keelkeyboard.emoji.Emo;
import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.snippets.Snippet;
import fun.harshit.keelkeyboard.text.Suggestion;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * The parameters are taken as second then first, so ActionInvoker(a, b) stores a in second and
     * b in first.
     */
    public ActionInvoker(f0_2 second, f0_2 first) {
        this.kind = 9;
        this.second = second;
        this.first = first;
    }

    public ActionInvoker(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Several branches pass second before first, because argument order follows each callee
        // rather than the field order.
        return switch (kind) {
            case 0 -> { String string = (String) first; yield PanelsKt.selectCategory((f0_2) second, string); }
            case 1 -> CrashReportSection.onClearCrash((Context) first, (d0_2) second);
            case 2 -> KeyboardUiKt.buildLabel((String) first, (String) second);
            case 3 -> KeyboardUiKt.pickSuggestion((KbController) first, (Suggestion) second);
            case 4 -> { Emo emo = (Emo) second; yield KeyboardUiKt.pickEmoji((KbController) first, emo); }
            case 5 -> KeyboardUiKt.applyPanelState((KbController) first, (g1_2) second);
            case 6 -> { ClipItem clipItem = (ClipItem) second; yield KeyboardUiKt.pickClip((KbController) first, clipItem); }
            case 7 -> { Snippet snippet = (Snippet) second; yield KeyboardUiKt.pickSnippet((KbController) first, snippet); }
            case 8 -> SettingsScreenKt.onResetClick((f1_2) first, (f0_2) second);
            // closeDialogs receives second before first. Through the two-argument constructor it
            // therefore gets its arguments back in the order they were passed.
            default -> SettingsScreenKt.closeDialogs((f0_2) second, (f0_2) first);
        };
    }
}
