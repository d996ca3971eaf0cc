package app.ui;

public abstract class ThemeLocals {
    /**
     * Set once when the class loads, with ValueProviderLambda(8) supplying the value.
     */
    public static final d2.p_2 localColors;

    static {
        K0.r.Companion.getClass();
        localColors = a1.f_2.M(new ValueProviderLambda(8));
    }
}
