package app.ui;

/**
 * Both requests carry an onDone callback as their last argument.
 */
public interface KeyboardCallbacks {
    void say(String text, String lang, kotlin.jvm.functions.Function0<kotlin.Unit> onDone);

    void undo(String tool, kotlin.jvm.functions.Function0<kotlin.Unit> onDone);
}
