/*
 * Puts five unrelated composable calls behind one two-argument function and picks one by kind.
 * Kinds 0, 1 and 2 set the lowest bit of flags, call LoadingNote, ToolbarContainer or AppTheme,
 * and return Unit. Kind 3 and any other kind pass flags and the unboxed changed value to a
 * keelkeyboard renderer and return whatever it returns. payload and extra are untyped, so a
 * mismatch with kind only shows up as a ClassCastException inside invoke.
 */
package app.ui;

import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.ui.KeyboardUiKt;
import fun.harshit.keelkeyboard.ui.PanelsKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyboardLambdaI implements Function2 {
    public final Object payload;
    public final Object extra;
    public final int flags;
    public final int kind;

    /**
     * payload and extra must match kind: 0 takes a modifier and a String, 2 takes A.j0_2 and
     * Function2, 3 takes t.p0_2 and KbController, and any other kind takes a List and Function1.
     */
    public KeyboardLambdaI(int flags, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Fixes kind at 1. The argument order is extra before payload, the reverse of the pairing the
     * other constructor uses.
     */
    public KeyboardLambdaI(J.J0_2 extra, Y.o_2 payload, int flags) {
        this.kind = 1;
        this.extra = extra;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        M.m_2 composer = (M.m_2) composerArg;
        switch (this.kind) {
            case 0: {
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flags | 1);
                UiComponentsKt.LoadingNote((Y.o_2) this.payload, (String) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flags | 1);
                // Only the state field of the J.J0_2 is forwarded, not the object itself.
                UiComponentsKt.ToolbarContainer(((J.J0_2) this.extra).state, (Y.o_2) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flags | 1);
                // payload is ignored here, and AppTheme gets false and a final argument of 1.
                ThemeKt.AppTheme(false, (Function2) this.extra, composer, updateChangedFlags, 1);
                return Unit.INSTANCE;
            }
            case 3: {
                int intValue = ((Number) changedArg).intValue();
                return KeyboardUiKt.renderScopedControls((t.p0_2) this.payload, (KbController) this.extra, this.flags, composer, intValue);
            }
            default: {
                int intValue = ((Number) changedArg).intValue();
                return PanelsKt.renderItemList((List) this.payload, (Function1) this.extra, this.flags, composer, intValue);
            }
        }
    }
}
