// Stand-in for the shrinker-renamed material3 SwipeToDismissBoxKt: a is SwipeToDismissBox in its
// compiled form, on the real state that J.c1_2 holds.
package J;

import androidx.compose.material3.SwipeToDismissBoxKt;
import kotlin.jvm.functions.Function3;

public final class a1_2 {
    public static final float a = 0f;

    public static void a(c1_2 state, Object background, androidx.compose.ui.Modifier modifier, boolean startToEnd, boolean endToStart,
                         boolean gestures, Object content, M.m_2 composer, int changed) {
        SwipeToDismissBoxKt.SwipeToDismissBox(state.state, (Function3) background, modifier, startToEnd, endToStart, gestures,
                (Function3) content, composer, changed, 0);
    }
}
