package app.ui;

/**
 * Calls ActionRow with the arguments captured at construction.
 */
public final class KeyboardLambdaF implements q2.e_2 {
    public final String title;
    public final Y.o_2 modifier;
    public final String subtitle;
    public final q2.e_2 leading;
    public final q2.e_2 trailing;
    public final q2.a_2 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int flagsH;
    public final int flagsI;
    public final int kind;

    public KeyboardLambdaF(String title, Y.o_2 modifier, String subtitle, q2.e_2 leading, q2.e_2 trailing, q2.a_2 onClick, boolean enabled, boolean selected, int flagsH, int flagsI, int kind) {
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
        return d2.F.a;
    }
}
