// Stand-in for the shrinker-renamed androidx.compose.ui.unit.Density; H is Dp.toPx.
package R0;

public interface c_2 extends androidx.compose.ui.unit.Density {
    default float H(float dp) {
        return dp * getDensity();
    }
}
