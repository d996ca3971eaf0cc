package app.ui;

public final class ChainedInvoker implements q2.a_2 {
    public final int kind;
    public final q2.a_2 delegate;
    public ChainedInvoker(final q2.a_2 delegate, final int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        // Both kinds run the delegate for its side effects, discard its result and return
        // Boolean.TRUE.
        switch (kind) {
            case 0:
                delegate.invoke();
                return Boolean.TRUE;
            default:
                delegate.invoke();
                return Boolean.TRUE;
        }
    }
}
