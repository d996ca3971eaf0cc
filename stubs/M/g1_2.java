// Stand-in for the shrinker-renamed androidx.compose.runtime.State: wraps a real State.
package M;

import androidx.compose.runtime.State;

public class g1_2 implements State<Object> {
    public final State<?> state;

    public g1_2(State<?> state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }
}
