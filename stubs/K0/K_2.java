// Stand-in for the shrinker-renamed androidx.compose.ui.text.font.FontWeight: weight is the real one;
// h is SemiBold.
package K0;

import androidx.compose.ui.text.font.FontWeight;

public final class K_2 {
    public static final K_2 h = new K_2(600);
    public final FontWeight weight;

    public K_2(int weight) {
        this.weight = new FontWeight(weight);
    }
}
