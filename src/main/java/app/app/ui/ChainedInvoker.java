/*
 * Adapts a Function0 so each invoke runs the delegate once, discards its result and returns
 * Boolean.TRUE; both kind branches behave the same way.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ChainedInvoker implements Function0 {
    public final int kind;
    public final Function0 delegate;
    public ChainedInvoker(final Function0 delegate, final int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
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
