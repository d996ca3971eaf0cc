/*
 * Captures the arguments of a SwitchRow call and replays them when invoked with a composer,
 * returning Unit. flagsA gets its lowest bit set before M.d_2.U, while flagsB goes through
 * unchanged as the last argument. Both branches of the switch are identical, so kind does not
 * affect the call.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchRowLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function1 onAction;
    public final Y.o_2 modifier;
    public final String contentDesc;
    public final boolean selected;
    public final int flagsA;
    public final int flagsB;
    /**
     * Only the switch in invoke reads this field, and 0 or any other value gives the same result.
     */
    public final int kind;

    public SwitchRowLambda(String label, boolean enabled, Function1 onAction, Y.o_2 modifier, String contentDesc, boolean selected, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
        this.contentDesc = contentDesc;
        this.selected = selected;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                // Example: a flagsA of 2 becomes 3, and an odd value is unchanged.
                int updateChangedFlags = M.d_2.U(this.flagsA | 1);
                boolean selected = this.selected;
                int flagsB = this.flagsB;
                UiComponentsKt.SwitchRow(this.label, this.enabled, this.onAction, this.modifier, this.contentDesc, selected, composer, updateChangedFlags, flagsB);
                return Unit.INSTANCE;
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flagsA | 1);
                boolean selected = this.selected;
                int flagsB = this.flagsB;
                UiComponentsKt.SwitchRow(this.label, this.enabled, this.onAction, this.modifier, this.contentDesc, selected, composer, updateChangedFlags, flagsB);
                return Unit.INSTANCE;
            }
        }
    }
}
