// Stand-in for the shrinker-renamed androidx.compose.runtime.internal.ComposableLambdaKt: c is
// rememberComposableLambda.
package U;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class g_2 {
    public static a_2 c(int key, Object block, M.m_2 composer) {
        return new a_2(ComposableLambdaKt.rememberComposableLambda(key, true, new a_2.Block(block), composer, 0));
    }
}
