// Stand-in for the shrinker-renamed androidx.compose.foundation.ScrollState: c is
// canScrollBackward, a canScrollForward of the real state.
package o;

import androidx.compose.foundation.ScrollState;

public final class D0_2 {
    public final ScrollState state;

    public D0_2(ScrollState state) {
        this.state = state;
    }

    public boolean c() {
        return state.getCanScrollBackward();
    }

    public boolean a() {
        return state.getCanScrollForward();
    }
}
