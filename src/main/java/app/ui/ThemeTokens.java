package app.ui;

/**
 * Immutable holder: every field is final and is set only in the constructor.
 */
public final class ThemeTokens {
    public final l0.g_2 colorToken;
    public final long name;
    public final q2.a_2 shapeToken;
    public final String elevation;
    public final q2.a_2 typography;

    public ThemeTokens(l0.g_2 colorToken, long name, q2.a_2 shapeToken, String elevation, q2.a_2 typography) {
        this.colorToken = colorToken;
        this.name = name;
        this.shapeToken = shapeToken;
        this.elevation = elevation;
        this.typography = typography;
    }
}
