/*
 * Applies a stored dim amount to a window when invoked. A null window makes the call do nothing,
 * and it returns Unit either way.
 */
package app.ui;

import android.view.Window;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowDimAction implements Function0<Unit> {
    public final Window window;

    public final float dimAmount;

    public WindowDimAction(Window window, float dimAmount) {
        this.window = window;
        this.dimAmount = dimAmount;
    }

    @Override
    public final Unit invoke() {
        Window window = this.window;
        if (window != null) {
            window.setDimAmount(this.dimAmount);
        }
        return Unit.INSTANCE;
    }
}
