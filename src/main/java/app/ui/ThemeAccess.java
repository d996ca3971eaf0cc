/*
 * Returns the four Shape values held in the current theme's shapes, reading them afresh on each
 * call, plus a fixed circle shape.
 */
package app.ui;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

public abstract class ThemeAccess {
    public static final Shape DEFAULT_THEME = RoundedCornerShapeKt.getCircleShape();

    /**
     * Despite its name, this method returns a Shape, and ComposableWrapper passes it to the
     * snackbar call.
     */
    public static Shape getPrimaryColor() {
        return ThemeValues.current().shapes.primary;
    }

    public static Shape getSecondaryColor() {
        return ThemeValues.current().shapes.secondary;
    }

    public static Shape getTertiaryColor() {
        return ThemeValues.current().shapes.tertiary;
    }

    public static Shape getSurfaceColor() {
        return ThemeValues.current().shapes.surface;
    }
}
