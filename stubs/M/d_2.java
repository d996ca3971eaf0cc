// Stand-in for the shrinker-merged static helpers of androidx.compose.runtime; each hands on to the
// real call: U updateChangedFlags, J mutableStateOf, M rememberUpdatedState, d LaunchedEffect,
// y the composition coroutine scope behind rememberCoroutineScope, a CompositionLocalProvider.
package M;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;

@SuppressWarnings("unchecked")
public final class d_2 {
    public static int U(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static f0_2 J(Object value, Y_2 policy) {
        return f0_2.of(SnapshotStateKt.mutableStateOf(value, policy));
    }

    public static f0_2 M(Object value, m_2 composer) {
        return f0_2.of((MutableState<?>) SnapshotStateKt.rememberUpdatedState(value, composer, 0));
    }

    public static void d(m_2 composer, Object key, kotlin.jvm.functions.Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static G2.c_2 y(m_2 composer) {
        return new G2.c_2(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    public static void a(Object provided, Object content, m_2 composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider((ProvidedValue<?>) provided, (kotlin.jvm.functions.Function2) content, composer, changed);
    }
}
