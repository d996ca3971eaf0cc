// Stand-in for the shrinker-renamed androidx.compose.foundation.layout.RowScope; it is that interface.
package t;

public interface p0_2 extends androidx.compose.foundation.layout.RowScope {
}
