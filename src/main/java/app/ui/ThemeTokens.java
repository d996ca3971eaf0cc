/*
 * An immutable holder of five values set once in the constructor, with no behavior. name is
 * declared as a long and elevation as a String.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ThemeTokens {
    public final l0.g_2 colorToken;
    public final long name;
    public final Function0 shapeToken;
    public final String elevation;
    public final Function0 typography;

    public ThemeTokens(l0.g_2 colorToken, long name, Function0 shapeToken, String elevation, Function0 typography) {
        this.colorToken = colorToken;
        this.name = name;
        this.shapeToken = shapeToken;
        this.elevation = elevation;
        this.typography = typography;
    }
}
