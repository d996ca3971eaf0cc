// Stand-in for the shrinker-renamed StaticProvidableCompositionLocal: holds the real local.
package M;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

/**
 * Holds the real local, and a gives its provides value.
 */
@SuppressWarnings("unchecked")
public final class h1_2 {
    public final ProvidableCompositionLocal<Object> local;

    public h1_2(kotlin.jvm.functions.Function0 defaultFactory) {
        this.local = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    public h1_2(ProvidableCompositionLocal<?> local) {
        this.local = (ProvidableCompositionLocal<Object>) local;
    }

    public ProvidedValue<Object> a(Object value) {
        return local.provides(value);
    }
}
