// Stand-in for the shrinker-renamed RememberSaveableKt: B is rememberSaveable(inputs, saver, init).
package a;

import androidx.compose.runtime.saveable.RememberSaveableKt;

@SuppressWarnings("unchecked")
public final class a_2 {
    public static Object B(Object[] inputs, C.x_2 saver, kotlin.jvm.functions.Function0 init, M.m_2 composer, int changed, int mask) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, (kotlin.jvm.functions.Function0<Object>) init, composer, 0, 4);
    }
}
