package app.ui;

/**
 * Each getter reads ThemeValues.current() afresh. DEFAULT_SPACING is a constant and never reads
 * it.
 */
public abstract class Spacing {
    public static final float DEFAULT_SPACING = 2;

    public static float getSpacingNone() {
        return ThemeValues.current().spacing.none;
    }

    public static float getSpacingLarge() {
        return ThemeValues.current().spacing.large;
    }

    public static float getSpacingMedium() {
        return ThemeValues.current().spacing.medium;
    }

    public static float getSpacingSmall() {
        return ThemeValues.current().spacing.small;
    }

    public static float getSpacingXLarge() {
        return ThemeValues.current().spacing.xLarge;
    }
}
