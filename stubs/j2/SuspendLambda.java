// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under a shrunk package: a suspend
// lambda whose body, invokeSuspend, runs to its end when invoked (the bodies here never suspend).
package j2;

public abstract class SuspendLambda {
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
}
