// Stand-in for the shrinker-renamed androidx.compose.runtime.MutableState; of wraps a real one.
package M;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

/**
 * of hands back an f0_2 as it is; otherwise each call goes to the wrapped state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface f0_2 extends g1_2, MutableState {
    static f0_2 of(MutableState<?> state) {
        if (state instanceof f0_2) return (f0_2) state;
        MutableState<Object> real = (MutableState<Object>) state;
        return new f0_2() {
            @Override
            public Object getValue() {
                return real.getValue();
            }

            @Override
            public void setValue(Object value) {
                real.setValue(value);
            }

            @Override
            public Object component1() {
                return real.getValue();
            }

            @Override
            public Function1 component2() {
                return real.component2();
            }
        };
    }
}
