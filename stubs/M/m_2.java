// Stand-in for the shrinker-renamed androidx.compose.runtime.Composer; it is that interface.
package M;

public interface m_2 extends androidx.compose.runtime.Composer {
}
