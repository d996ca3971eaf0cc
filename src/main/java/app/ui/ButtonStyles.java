/*
 * Builds one shared U.a_2 style when the class loads, from the SNACKBAR_CONTENT wrapper.
 */
package app.ui;

public abstract class ButtonStyles {
    public static final U.a_2 BUTTON_STYLE;

    static {
        ComposableWrapper snackbarContent = ComposableWrapper.SNACKBAR_CONTENT;
        BUTTON_STYLE = new U.a_2(-2135217725, snackbarContent, false);
    }
}
