// Stand-in for the shrinker-renamed androidx.compose.ui.unit.Density; H is Dp.toPx, and of views a
// real Density as one.
package R0;

import androidx.compose.ui.unit.Density;

public interface c_2 extends Density {
    default float H(float dp) {
        return dp * getDensity();
    }

    static c_2 of(Density density) {
        if (density instanceof c_2) return (c_2) density;
        return new c_2() {
            @Override
            public float getDensity() {
                return density.getDensity();
            }

            @Override
            public float getFontScale() {
                return density.getFontScale();
            }
        };
    }
}
