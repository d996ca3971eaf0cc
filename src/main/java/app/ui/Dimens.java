package app.ui;

/**
 * Fixed values. Unlike the Spacing getters, these never read ThemeValues.current().
 */
public abstract class Dimens {
    public static final float SMALL_SPACING = 1;
    public static final float LARGE_SPACING = 2;
}
