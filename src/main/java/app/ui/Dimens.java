/*
 * Plain spacing constants, plus a 56 dp minimum row height computed when the class loads.
 */
package app.ui;

import androidx.compose.ui.unit.Dp;

public abstract class Dimens {
    public static final float SMALL_SPACING = 1;
    public static final float LARGE_SPACING = 2;
    public static final Dp rowMinHeight = ThemeKt.dpOf(56);
}
