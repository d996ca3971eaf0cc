// Stand-in for the shrinker-renamed androidx.compose.runtime.MutableIntState: wraps a real one.
package M;

import androidx.compose.runtime.MutableIntState;

public final class d0_2 {
    public final MutableIntState state;

    public d0_2(MutableIntState state) {
        this.state = state;
    }

    public int getValue() {
        return state.getIntValue();
    }

    public void setValue(int value) {
        state.setIntValue(value);
    }
}
