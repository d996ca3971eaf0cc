/*
 * Stores the arguments of one ActionButton call and repeats that call each time it is invoked with
 * a composer and a changed value. The constructor copies its eleven parameters into final fields.
 * invoke reads those fields, adjusts flagsF, unwraps colors and hands everything to
 * UiComponentsKt.ActionButton, then returns Unit. The incoming changed value is cast but its
 * result is dropped, so the forwarded flag words come only from construction.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls ActionButton with the arguments captured at construction.
 */
public final class ActionButtonLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Y.o_2 modifier;
    public final ButtonVariant content;
    public final String label;
    public final boolean enabled;
    public final String tag;
    /**
     * May be null; invoke then passes null in place of its vector field instead of reading it.
     */
    public final l0.g_2 colors;
    public final int flagsF;
    public final int flagsG;
    /**
     * Only selects the switch branch in invoke. Both branches build the same call, so kind 0 and
     * kind 5 produce identical output.
     */
    public final int kind;

    public ActionButtonLambda(String title, Function0 onClick, Y.o_2 modifier, ButtonVariant content, String label, boolean enabled, String tag, l0.g_2 colors, int flagsF, int flagsG, int kind) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.label = label;
        this.enabled = enabled;
        this.tag = tag;
        this.colors = colors;
        this.flagsF = flagsF;
        this.flagsG = flagsG;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every kind other than 0 takes the default branch.
        switch (this.kind) {
            case 0: {
                // A composerArg of any other type throws ClassCastException before anything is
                // drawn.
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                // flagsF gets bit 0 forced before U, so 0 becomes 1; flagsG is passed unchanged. A
                // non-Number changedArg throws ClassCastException.
                int updateChangedFlags = M.d_2.U(this.flagsF | 1);
                l0.g_2 colors = this.colors;
                int flagsG = this.flagsG;
                // title, label and tag are all Strings. Keep ActionButton's order, because swapped
                // Strings still compile.
                UiComponentsKt.ActionButton(this.title, this.onClick, this.modifier, this.content, this.label, this.enabled, this.tag, colors == null ? null : colors.vector, composer, updateChangedFlags, flagsG);
                return Unit.INSTANCE;
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flagsF | 1);
                l0.g_2 colors = this.colors;
                int flagsG = this.flagsG;
                UiComponentsKt.ActionButton(this.title, this.onClick, this.modifier, this.content, this.label, this.enabled, this.tag, colors == null ? null : colors.vector, composer, updateChangedFlags, flagsG);
                return Unit.INSTANCE;
            }
        }
    }
}
