/*
 * Captures the arguments of one ActionRow call and replays them whenever the block is invoked with
 * a composer. invoke casts the composer, reads and drops the changed number, and adjusts flagsH.
 * It then calls UiComponentsKt.ActionRow with the fields in constructor order, followed by the
 * composer and both flag words, and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls ActionRow with the arguments captured at construction.
 */
public final class ActionRowLambda implements Function2 {
    public final String title;
    public final Y.o_2 modifier;
    public final String subtitle;
    /**
     * leading and trailing share one function type, so swapping them still compiles; their
     * positions must follow ActionRow.
     */
    public final Function2 leading;
    public final Function2 trailing;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int flagsH;
    public final int flagsI;
    /**
     * Stored but never read by invoke, so every value gives the same call.
     */
    public final int kind;

    public ActionRowLambda(String title, Y.o_2 modifier, String subtitle, Function2 leading, Function2 trailing, Function0 onClick, boolean enabled, boolean selected, int flagsH, int flagsI, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.leading = leading;
        this.trailing = trailing;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.flagsH = flagsH;
        this.flagsI = flagsI;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        M.m_2 composer = (M.m_2) composerArg;
        ((Number) changedArg).intValue();
        // flagsH gets bit 0 forced before U, so 8 becomes 9; flagsI passes through unchanged.
        // title and subtitle are both Strings, so their order must match ActionRow.
        int updateChangedFlags = M.d_2.U(this.flagsH | 1);
        boolean selected = this.selected;
        int flagsI = this.flagsI;
        UiComponentsKt.ActionRow(this.title, this.modifier, this.subtitle, this.leading, this.trailing, this.onClick, this.enabled, selected, composer, updateChangedFlags, flagsI);
        return Unit.INSTANCE;
    }
}
