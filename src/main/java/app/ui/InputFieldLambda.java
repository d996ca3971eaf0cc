/*
 * Keeps the 22 arguments and four flag words of one InputField call and replays the call whenever
 * it is invoked with a composer, returning Unit. The constructor only stores values. invoke
 * derives three flag words, adjusting only the first, and appends the fourth as stored. The
 * changed argument passed to invoke is cast to Number and dropped, so the flags never depend on
 * it.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls InputField with the 22 captured arguments, three flag words and flagsA2.
 */
public final class InputFieldLambda implements Function2 {
    public final String title;
    /**
     * A one-argument function, unlike the zero-argument onClick of the other replay classes in
     * this package.
     */
    public final Function1 onClick;
    public final Y.o_2 padding;
    public final String subtitle;
    public final String hint;
    public final String tag;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean enabledB;
    /**
     * widthB and heightB are forwarded as raw ints; no bounds are checked here.
     */
    public final int widthB;
    public final int heightB;
    public final A.n0_2 shape;
    public final A.l0_2 colors;
    public final L0.Q_2 textStyle;
    public final boolean flagP;
    public final boolean flagQ;
    public final boolean flagR;
    public final String label2;
    public final boolean flagT;
    public final boolean flagU;
    public final boolean flagV;
    public final f0.r0_2 indication;
    public final int flagsX;
    public final int flagsY;
    public final int flagsZ;
    /**
     * Never passed through U; handed to InputField exactly as constructed.
     */
    public final int flagsA2;

    /**
     * Each parameter maps one to one onto the field of the same name with no checks, so null
     * references are stored as given and only surface inside InputField.
     */
    public InputFieldLambda(String title, Function1 onClick, Y.o_2 padding, String subtitle, String hint, String tag, Function2 leadingIcon, Function2 trailingIcon, boolean enabledB, int widthB, int heightB, A.n0_2 shape, A.l0_2 colors, L0.Q_2 textStyle, boolean flagP, boolean flagQ, boolean flagR, String label2, boolean flagT, boolean flagU, boolean flagV, f0.r0_2 indication, int flagsX, int flagsY, int flagsZ, int flagsA2) {
        this.title = title;
        this.onClick = onClick;
        this.padding = padding;
        this.subtitle = subtitle;
        this.hint = hint;
        this.tag = tag;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabledB = enabledB;
        this.widthB = widthB;
        this.heightB = heightB;
        this.shape = shape;
        this.colors = colors;
        this.textStyle = textStyle;
        this.flagP = flagP;
        this.flagQ = flagQ;
        this.flagR = flagR;
        this.label2 = label2;
        this.flagT = flagT;
        this.flagU = flagU;
        this.flagV = flagV;
        this.indication = indication;
        this.flagsX = flagsX;
        this.flagsY = flagsY;
        this.flagsZ = flagsZ;
        this.flagsA2 = flagsA2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg of any other type throws ClassCastException before any flag is computed.
        M.m_2 composer = (M.m_2) composerArg;
        ((Number) changedArg).intValue();
        // Only flagsX gets bit 0 forced before U; flagsX 4 becomes U(5). flagsY and flagsZ go
        // through U unchanged, and flagsA2 is passed raw.
        int updateChangedFlags = M.d_2.U(this.flagsX | 1);
        // No bit is forced here, so a stored flagsY of 0 goes on as U(0), while flagsX 0 would go
        // on as U(1).
        int updateChangedFlags2 = M.d_2.U(this.flagsY);
        int updateChangedFlags3 = M.d_2.U(this.flagsZ);
        f0.r0_2 indication = this.indication;
        int flagsA2 = this.flagsA2;
        // Keep the argument order exactly as InputField expects. Many neighbours share a type
        // (Strings, booleans, ints), so a swapped pair still compiles.
        UiComponentsKt.InputField(this.title, this.onClick, this.padding, this.subtitle, this.hint, this.tag, this.leadingIcon, this.trailingIcon, this.enabledB, this.widthB, this.heightB, this.shape, this.colors, this.textStyle, this.flagP, this.flagQ, this.flagR, this.label2, this.flagT, this.flagU, this.flagV, indication, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, flagsA2);
        return Unit.INSTANCE;
    }
}
