/*
 * Binds two captured objects into a Function1 whose argument is cast per kind. The kinds cover
 * toggle callbacks, list and grid content builders, a drawing pass and a lifecycle effect. The
 * three-argument constructor takes any kind, and the state-and-key constructor fixes kind 7. Every
 * kind outside 0 to 7 runs the lifecycle observer effect, with first and second cast to u_2 and
 * d0_2.
 */
package fun.harshit.keelkeyboard.ui;

import M.d0_2;
import M.f0_2;

import fun.harshit.keelkeyboard.ime.FxTier;
import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.ime.KbLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import v.y_2;

public final class ListHandler implements Function1 {
    public final Object first;
    public final int kind;
    public final Object second;

    public ListHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 7: state goes to first and key to second, matching the casts in that
     * branch.
     */
    public ListHandler(f0_2 state, String key) {
        this.kind = 7;
        this.first = state;
        this.second = key;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            // Kinds 0 and 1 unbox a Boolean argument, so a null argument throws
            // NullPointerException.
            case 0 -> { boolean bool = ((Boolean) obj).booleanValue(); yield ComposableSingletons.SettingsScreen.toggleToolbarItem((ArrayList) first, (String) second, bool); }
            case 1 -> { boolean bool = ((Boolean) obj).booleanValue(); yield LayoutSection.setLayoutEnabled((List) first, (KbLayout) second, bool); }
            // The drawing scope arrives as the argument, while the controller and FxTier come from
            // the captured fields.
            case 2 -> { h0.f_2 scope = (h0.f_2) obj; yield KeyboardUiKt.drawFx((KbController) first, (FxTier) second, scope); }
            case 3 -> { u.r item = (u.r) obj; yield PanelsKt.clipListContent((List) first, (KbController) second, item); }
            // Kind 4 casts second to a Function1, which emojiGridContent receives as a callback.
            case 4 -> { y_2 gridScope = (y_2) obj; yield PanelsKt.emojiGridContent((List) first, (Function1) second, gridScope); }
            case 5 -> { y_2 gridScope = (y_2) obj; yield PanelsKt.kaomojiGridContent((KbController) first, (d0_2) second, gridScope); }
            case 6 -> { u.r item = (u.r) obj; yield PanelsKt.snippetListContent((ArrayList) first, (KbController) second, item); }
            // Here the argument is passed last, after the captured key and state.
            case 7 -> { f0_2 state = (f0_2) first; yield PanelsKt.describeToolCell((String) second, state, (D0.A_2) obj); }
            default -> { androidx.compose.runtime.DisposableEffectScope observer = (androidx.compose.runtime.DisposableEffectScope) obj; yield SettingsScreenKt.resumeObserverEffect((androidx.lifecycle.u_2) first, (d0_2) second, observer); }
        };
    }
}
