// Stand-in for the shrinker-renamed androidx.compose.foundation.interaction.MutableInteractionSource.
package s;

public interface k_2 extends androidx.compose.foundation.interaction.MutableInteractionSource {
}
