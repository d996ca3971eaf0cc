// Stand-in for the shrinker-renamed androidx.compose.runtime.DisposableEffectScope (a type only).
package M;

public interface K_2 {
}
