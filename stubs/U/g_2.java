// Stand-in for the shrinker-renamed androidx.compose.runtime.internal.ComposableLambdaKt: c is
// rememberComposableLambda.
package U;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * c hands a ComposableLambda on without remembering it.
 */
public final class g_2 {
    public static a_2 c(int key, Object block, M.m_2 composer) {
        return new a_2(block instanceof ComposableLambda ? (ComposableLambda) block
                : ComposableLambdaKt.rememberComposableLambda(key, true, a_2.adapt(block), composer, 0));
    }
}
