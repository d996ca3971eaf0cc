/*
 * Three fixed key size constants; as declared, sizeXLarge (44) is the smallest and sizeMedium (58)
 * the largest.
 */
package app.ui;

public abstract class KeySizes {
    public static final float sizeLarge;
    public static final float sizeMedium;
    public static final float sizeXLarge;

    static {
        sizeLarge = 52;
        sizeMedium = 58;
        sizeXLarge = 44;
    }
}
