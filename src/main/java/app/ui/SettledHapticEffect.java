/*
 * Coroutine body that gives haptic feedback when the sheet value read from settledState is not
 * J.d1_2.Settled. create copies the state and view with a new continuation, and invoke builds that
 * copy and runs invokeSuspend once with Unit. UndoSnackbar remembers it, keyed on the sheet state
 * and view, and hands it to M.d_2.d with the current sheet value.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import j2.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettledHapticEffect extends SuspendLambda implements Function2 {
    public final J.c1_2 settledState;

    public final View view;

    public SettledHapticEffect(J.c1_2 sheetState, View view, Continuation<? super SettledHapticEffect> continuation) {
        super(2, continuation);
        this.settledState = sheetState;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettledHapticEffect(this.settledState, this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettledHapticEffect create = (SettledHapticEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The value is read when the body runs, not when the effect is created.
        if (((J.d1_2) this.settledState.b.g.getValue()) != J.d1_2.Settled) {
            boolean z = PlatformCheck.check();
            View view = this.view;
            // When PlatformCheck.check returns true, the constant depends on API 34 or later;
            // otherwise the older constant is used regardless of API level.
            if (z) {
                if (UiComponentsKt.isFeatureEnabled()) {
                    view.performHapticFeedback(Build.VERSION.SDK_INT >= 34 ? 23 : 4);
                }
            } else if (UiComponentsKt.isFeatureEnabled()) {
                view.performHapticFeedback(4);
            }
        }
        return Unit.INSTANCE;
    }
}
