/*
 * Exposes spacing sizes in two ways: static fields fixed when the class initializes, and getters
 * that look up the current theme on every call.
 */
package app.ui;

import androidx.compose.ui.unit.Dp;

/**
 * Each getter reads ThemeValues.current() afresh. The fields and DEFAULT_SPACING are constants and never read
 * it.
 */
public abstract class Spacing {
    public static final float DEFAULT_SPACING = 2;

    public static final Dp xs = ThemeKt.dpOf(4);
    /**
     * These fields read ThemeValues.current() once, during class initialization, so later theme
     * changes do not reach them; use the getters for live values.
     */
    public static final Dp sm = ThemeValues.current().spacing.small;
    public static final Dp md = ThemeValues.current().spacing.medium;
    public static final Dp lg = ThemeValues.current().spacing.large;
    public static final Dp xl = ThemeValues.current().spacing.xLarge;
    public static final Dp iconInset = ThemeKt.dpOf(4);
    public static final Dp spacingNone = ThemeValues.current().spacing.none;
    /**
     * These aliases copy the values of the fields above, so they must stay below the fields they
     * copy.
     */
    public static final Dp spacingSmall = sm;
    public static final Dp spacingMedium = md;
    public static final Dp spacingLarge = lg;
    public static final Dp spacingGap = sm;
    public static final Dp spacingItem = xs;

    public static Dp getSpacingNone() {
        return ThemeValues.current().spacing.none;
    }

    public static Dp getSpacingLarge() {
        return ThemeValues.current().spacing.large;
    }

    public static Dp getSpacingMedium() {
        return ThemeValues.current().spacing.medium;
    }

    public static Dp getSpacingSmall() {
        return ThemeValues.current().spacing.small;
    }

    public static Dp getSpacingXLarge() {
        return ThemeValues.current().spacing.xLarge;
    }
}
