// Stand-in for the shrinker-renamed androidx.compose.foundation.lazy.LazyListScope; it is that interface.
package u;

public interface r extends androidx.compose.foundation.lazy.LazyListScope {
}
