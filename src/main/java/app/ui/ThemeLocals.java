/*
 * Holds a value that ValueProviderLambda kind 8 creates on the first access to localColors and
 * that is reused after that.
 */
package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ThemeLocals {
    public static final Lazy localColors;

    static {
        K0.r.Companion.getClass();
        localColors = LazyKt.lazy(new ValueProviderLambda(8));
    }
}
