// Stand-in for the shrinker-renamed androidx.compose.foundation.text.KeyboardActions (a type only).
package A;

public interface l0_2 {
}
