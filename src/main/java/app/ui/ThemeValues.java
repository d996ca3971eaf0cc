/*
 * Gathers spacing sizes, shapes and snackbar colours from the Kotlin theme into one object with
 * public fields for Java code. The nested scales get their Dp values through dpOf and their shapes
 * from KeelShapes and AppShapes. The colour fields call AppTheme.snackbarColor once, when the
 * object is built.
 */
package app.ui;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

/** The theme's spacing scale and shapes, as Spacing and ThemeAccess read them. */
public final class ThemeValues {
    public static final class SpacingScale {
        public final Dp none = ThemeKt.dpOf(0);
        public final Dp small = ThemeKt.dpOf(8);
        public final Dp medium = ThemeKt.dpOf(12);
        public final Dp large = ThemeKt.dpOf(16);
        public final Dp xLarge = ThemeKt.dpOf(24);
    }

    public static final class ShapeScale {
        public final Shape primary = KeelShapes.INSTANCE.getButton();
        public final Shape secondary = KeelShapes.INSTANCE.getRow();
        public final Shape tertiary = KeelShapes.INSTANCE.getLine();
        public final Shape surface = AppShapes.INSTANCE.getItem();
    }

    public final SpacingScale spacing = new SpacingScale();
    /**
     * Roles 0, 1 and 2 pick surfaceHigh, textPrimary and accent; any role other than 0 or 1 would
     * also give accent.
     */
    public final long containerColor = AppTheme.snackbarColor(0);
    public final long contentColor = AppTheme.snackbarColor(1);
    public final long actionColor = AppTheme.snackbarColor(2);
    public final ShapeScale shapes = new ShapeScale();

    public static ThemeValues current() {
        // Made afresh, so the colours follow the theme in use.
        return new ThemeValues();
    }
}
