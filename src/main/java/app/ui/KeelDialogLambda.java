/*
 * Stores the eleven values needed for a deferred KeelDialog call and replays them whenever invoke
 * receives a composer. invoke sets the lowest bit of flagsL, passes flagsM through unchanged and
 * returns Unit. The two switch branches are identical, so kind never changes which arguments reach
 * KeelDialog or their order.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Calls KeelDialog with the arguments captured at construction.
 */
public final class KeelDialogLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final String subtitle;
    public final Function0 action;
    public final String tag;
    public final String hint;
    public final boolean enabled;
    public final Function3 icon;
    public final int flagsL;
    public final int flagsM;
    /**
     * Only the switch in invoke reads this field, and since both branches match, every value
     * behaves like 0.
     */
    public final int kind;

    public KeelDialogLambda(String title, Function0 onClick, String subtitle, Function0 action, String tag, String hint, boolean enabled, Function3 icon, int flagsL, int flagsM, int kind) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.action = action;
        this.tag = tag;
        this.hint = hint;
        this.enabled = enabled;
        this.icon = icon;
        this.flagsL = flagsL;
        this.flagsM = flagsM;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                // Example: a flagsL of 6 becomes 7 before M.d_2.U sees it, and an odd flagsL
                // passes through unchanged.
                int updateChangedFlags = M.d_2.U(this.flagsL | 1);
                String title = this.title;
                String subtitle = this.subtitle;
                Function3 icon = this.icon;
                int flagsM = this.flagsM;
                KeelComponentsKt.KeelDialog(title, this.onClick, subtitle, this.action, this.tag, this.hint, this.enabled, icon, composer, updateChangedFlags, flagsM);
                return Unit.INSTANCE;
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flagsL | 1);
                String title = this.title;
                String subtitle = this.subtitle;
                Function3 icon = this.icon;
                int flagsM = this.flagsM;
                KeelComponentsKt.KeelDialog(title, this.onClick, subtitle, this.action, this.tag, this.hint, this.enabled, icon, composer, updateChangedFlags, flagsM);
                return Unit.INSTANCE;
            }
        }
    }
}
