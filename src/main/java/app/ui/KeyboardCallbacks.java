/*
 * Two callback-style operations, each handed a Function0 onDone alongside its other arguments.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface KeyboardCallbacks {
    void say(String text, String lang, Function0<Unit> onDone);

    void undo(String tool, Function0<Unit> onDone);
}
