package app.ui;

/**
 * Both requests carry an onDone callback as their last argument.
 */
public interface KeyboardCallbacks {
    void say(String text, String lang, q2.a_2 onDone);

    void undo(String tool, q2.a_2 onDone);
}
