/*
 * Builds one shared U.a_2 style when the class loads, from the EMPTY_CONTENT wrapper.
 */
package app.ui;

public abstract class ChipStyles {
    public static final U.a_2 CHIP_STYLE;

    static {
        ComposableWrapper emptyContent = ComposableWrapper.EMPTY_CONTENT;
        CHIP_STYLE = new U.a_2(-83943247, emptyContent, false);
    }
}
