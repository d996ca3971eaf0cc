/*
 * Coroutine body that sets a state holder to Boolean.TRUE each time it runs. create copies the
 * state with a new continuation, and invoke builds that copy and runs invokeSuspend once with
 * Unit, returning Unit.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import j2.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowStateEffect extends SuspendLambda implements Function2 {
    public final M.f0_2 state;

    public ShowStateEffect(M.f0_2 booleanState, Continuation<? super ShowStateEffect> continuation) {
        super(2, continuation);
        this.state = booleanState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowStateEffect(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowStateEffect create = (ShowStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure rethrows when $result carries a failure, so the state is set only on a
        // normal resume.
        kotlin.ResultKt.throwOnFailure($result);
        float f = KeelComponentsKt.getDividerThickness();
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
