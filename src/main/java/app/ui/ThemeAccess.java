package app.ui;

/**
 * Each getter reads ThemeValues.current() on every call; only DEFAULT_THEME is fixed at class
 * load.
 */
public abstract class ThemeAccess {
    public static final z.d_2 DEFAULT_THEME = z.e_2.a;

    public static z.d_2 getPrimaryColor() {
        return ThemeValues.current().shapes.primary;
    }

    public static z.d_2 getSecondaryColor() {
        return ThemeValues.current().shapes.secondary;
    }

    public static z.d_2 getTertiaryColor() {
        return ThemeValues.current().shapes.tertiary;
    }

    public static z.d_2 getSurfaceColor() {
        return ThemeValues.current().shapes.surface;
    }
}
