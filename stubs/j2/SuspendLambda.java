// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under a shrunk package: a suspend
// lambda that is its own continuation. Its body, invokeSuspend, runs to its end when invoked or
// resumed (the bodies here never suspend).
package j2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class SuspendLambda implements Continuation<Object> {
    public final int arity;
    public final Continuation completion;

    protected SuspendLambda(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        invokeSuspend(result);
    }
}
