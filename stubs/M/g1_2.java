// Stand-in for the shrinker-renamed androidx.compose.runtime.State; of wraps a real State as one.
package M;

import androidx.compose.runtime.State;

@SuppressWarnings("rawtypes")
public interface g1_2 extends State {
    static g1_2 of(State<?> state) {
        return state instanceof g1_2 ? (g1_2) state : (g1_2) state::getValue;
    }
}
