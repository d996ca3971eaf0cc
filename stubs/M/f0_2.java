// Stand-in for the shrinker-renamed androidx.compose.runtime.MutableState: wraps a real one.
package M;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class f0_2 extends g1_2 implements MutableState<Object> {
    public f0_2(MutableState<?> state) {
        super(state);
    }

    @Override
    public void setValue(Object value) {
        ((MutableState<Object>) state).setValue(value);
    }

    @Override
    public Object component1() {
        return getValue();
    }

    @Override
    public Function1<Object, kotlin.Unit> component2() {
        return ((MutableState<Object>) state).component2();
    }
}
