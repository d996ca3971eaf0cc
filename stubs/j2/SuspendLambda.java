// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under a shrunk package: a suspend
// lambda that is its own continuation. Its body, invokeSuspend, runs to its end when invoked or
// resumed (the bodies here never suspend).
package j2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class SuspendLambda implements h2.Continuation<Object> {
    public final int arity;
    public final h2.Continuation completion;

    protected SuspendLambda(int arity, h2.Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public h2.Continuation create(Object value, h2.Continuation completion) {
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
