// Stand-in for the shrinker-renamed DynamicProvidableCompositionLocal: holds the real local that
// compositionLocalOf makes from the policy and default factory.
package M;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

@SuppressWarnings("unchecked")
public final class A_2 {
    public final ProvidableCompositionLocal<Object> local;

    public A_2(Y_2 policy, kotlin.jvm.functions.Function0 defaultFactory) {
        this.local = CompositionLocalKt.compositionLocalOf(policy, defaultFactory);
    }
}
