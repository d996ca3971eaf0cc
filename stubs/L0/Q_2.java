// Stand-in for the shrinker-renamed androidx.compose.ui.text.input.VisualTransformation.
package L0;

public interface Q_2 extends androidx.compose.ui.text.input.VisualTransformation {
}
