/*
 * Handles a sheet value after a swipe. It picks the SwipeAction held by undoState or sayState
 * according to the value's ordinal, gives haptic feedback, runs the action and posts its message
 * to the snackbar host, then returns a Boolean. UndoSnackbar builds it with hasUndo false and
 * remembers it across compositions.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickFeedbackHandler implements Function1 {
    public final View view;

    public final KeyboardCallbacks snackbarHost;

    public final boolean hasUndo;

    public final M.f0_2 undoState;

    public final M.f0_2 sayState;

    public ClickFeedbackHandler(View view, KeyboardCallbacks snackbarHost, boolean hasUndo, M.f0_2 undoState, M.f0_2 sayState) {
        this.view = view;
        this.snackbarHost = snackbarHost;
        this.hasUndo = hasUndo;
        this.undoState = undoState;
        this.sayState = sayState;
    }

    @Override
    public final Object invoke(Object sheetValue) {
        SwipeAction themeTokens;
        // Ordinal 0 reads undoState and 1 reads sayState. Any other ordinal, or a state holding
        // null, leaves no action, and the method returns false without side effects.
        int ordinal = ((J.d1_2) sheetValue).ordinal();
        boolean drop = true;
        if (ordinal == 0) {
            themeTokens = (SwipeAction) this.undoState.getValue();
        } else if (ordinal != 1) {
            themeTokens = null;
        } else {
            themeTokens = (SwipeAction) this.sayState.getValue();
        }
        if (themeTokens != null) {
            if (UiComponentsKt.isFeatureEnabled()) {
                // The haptic constant passed depends on whether the device runs API 30 or later.
                int hapticFeedbackType = Build.VERSION.SDK_INT >= 30 ? 16 : 6;
                this.view.performHapticFeedback(hapticFeedbackType);
            }
            themeTokens.getOnSwipe().invoke();
            KeyboardCallbacks keyboardCallbacks = this.snackbarHost;
            String str = themeTokens.getMessage();
            Function0 undoAction = themeTokens.getOnUndo();
            // When an undo lambda is present, undo gets the message and that lambda; otherwise say
            // gets only the message.
            if (undoAction != null) {
                keyboardCallbacks.undo(str, undoAction);
            } else {
                keyboardCallbacks.say(str, null, null);
            }
            // The result is true only when an action ran and hasUndo is false.
            if (this.hasUndo) {
                drop = false;
            }
        } else {
            drop = false;
        }
        return Boolean.valueOf(drop);
    }
}
