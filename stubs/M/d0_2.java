// Stand-in for the shrinker-renamed androidx.compose.runtime.MutableIntState; of wraps a real one.
package M;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;

/**
 * of hands back a d0_2 as it is and otherwise wraps the state, passing each call on to it.
 */
public interface d0_2 extends MutableIntState {
    static d0_2 of(MutableIntState state) {
        if (state instanceof d0_2) return (d0_2) state;
        return new d0_2() {
            @Override
            public int getIntValue() {
                return state.getIntValue();
            }

            @Override
            public void setIntValue(int value) {
                state.setIntValue(value);
            }

            @Override
            public void setValue(Integer value) {
                state.setIntValue(value);
            }

            @Override
            public Integer component1() {
                return state.component1();
            }

            @Override
            public Function1<Integer, kotlin.Unit> component2() {
                return state.component2();
            }
        };
    }
}
