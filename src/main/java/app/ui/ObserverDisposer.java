/*
 * Disposal action for a theme observer setup, run as a Function0. It cancels the pending task on
 * the handler. Then, if observing is set, it unregisters the content observer from the context's
 * resolver. Any failure while unregistering is caught and dropped, so the caller always gets Unit.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObserverDisposer implements Function0<Unit> {
    public final Handler handler;
    /**
     * When false, invoke skips unregistering and only cancels the handler task.
     */
    public final boolean observing;
    public final ContextTaskRunnable task;
    public final Context context;
    public final ThemeObserver observer;

    public ObserverDisposer(Handler handler, ContextTaskRunnable task, boolean observing, Context context, ThemeObserver observer) {
        this.handler = handler;
        this.task = task;
        this.observing = observing;
        this.context = context;
        this.observer = observer;
    }

    @Override
    public final Unit invoke() {
        Context context = this.context;
        ThemeObserver observer = this.observer;
        // Runs first, so a queued task cannot fire after disposal even if unregistering fails.
        this.handler.removeCallbacks(this.task);
        if (this.observing) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Throwable t) {
                // The failure value is built and then discarded, so the exception goes no further.
                kotlin.ResultKt.createFailure(t);
            }
        }
        return Unit.INSTANCE;
    }
}
