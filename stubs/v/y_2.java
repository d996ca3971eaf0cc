// Stand-in for the shrinker-renamed androidx.compose.foundation.lazy.grid.LazyGridScope; it is that interface.
package v;

public interface y_2 extends androidx.compose.foundation.lazy.grid.LazyGridScope {
}
