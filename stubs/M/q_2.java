// Stand-in for the shrinker-renamed ComposerImpl: its short names hand on to the Composer calls.
package M;

import androidx.compose.runtime.CompositionLocal;

public interface q_2 extends m_2 {
    default void R(int key) { startReplaceGroup(key); }

    default void p(boolean isNode) { endReplaceGroup(); }

    default m_2 T(int key) { startRestartGroup(key); return this; }

    /**
     * A block written to d of the new z0_2 is never passed on to scope.updateScope here, so it
     * does not reach the runtime, as a block set on the real returned scope does.
     */
    default z0_2 r() { androidx.compose.runtime.ScopeUpdateScope s = endRestartGroup(); return s == null ? null : new z0_2(s); }

    default Object G() { return rememberedValue(); }

    default void b0(Object value) { updateRememberedValue(value); }

    default Object k(Object local) {
        if (local instanceof A_2) local = ((A_2) local).local;
        if (local instanceof h1_2) local = ((h1_2) local).local;
        Object value = consume((CompositionLocal<?>) local);
        // A density is read through the stand-in Density type.
        return value instanceof androidx.compose.ui.unit.Density ? R0.c_2.of((androidx.compose.ui.unit.Density) value) : value;
    }

    default boolean x() { return getSkipping(); }

    default void L() { skipToGroupEnd(); }

    default boolean c(float value) { return changed(value); }

    default boolean d(int value) { return changed(value); }

    default boolean e(long value) { return changed(value); }

    default boolean f(Object value) { return changed(value); }

    default boolean g(boolean value) { return changed(value); }

    default boolean h(Object value) { return changedInstance(value); }
}
