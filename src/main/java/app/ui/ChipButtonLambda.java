/*
 * Captures every argument of a ChipButton call so the call can be replayed later as a two-argument
 * function that takes a composer and an int. The constructor stores all eleven values. invoke
 * casts the first argument to M.m_2, sets the lowest bit of flagsD and calls ChipButton with the
 * stored values. Both switch branches make the same call, so kind has no effect on the result.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipButtonLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Y.o_2 modifier;
    public final String label;
    public final f0.B_2 shape;
    public final boolean selected;
    public final String tag;
    public final int flagsD;
    public final int flagsE;
    /**
     * Only the switch in invoke reads this field, and 0 or any other value leads to the same
     * ChipButton call.
     */
    public final int kind;

    public ChipButtonLambda(String title, boolean enabled, Function0 onClick, Y.o_2 modifier, String label, f0.B_2 shape, boolean selected, String tag, int flagsD, int flagsE, int kind) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.shape = shape;
        this.selected = selected;
        this.tag = tag;
        this.flagsD = flagsD;
        this.flagsE = flagsE;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flagsD | 1);
                String tag = this.tag;
                int flagsE = this.flagsE;
                UiComponentsKt.ChipButton(this.title, this.enabled, this.onClick, this.modifier, this.label, this.shape, this.selected, tag, composer, updateChangedFlags, flagsE);
                return Unit.INSTANCE;
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flagsD | 1);
                String tag = this.tag;
                int flagsE = this.flagsE;
                UiComponentsKt.ChipButton(this.title, this.enabled, this.onClick, this.modifier, this.label, this.shape, this.selected, tag, composer, updateChangedFlags, flagsE);
                return Unit.INSTANCE;
            }
        }
    }
}
