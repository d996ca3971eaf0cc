// Stand-in for the shrinker-renamed androidx.compose.ui.Modifier; g is then().
package Y;

import androidx.compose.ui.Modifier;

public interface o_2 extends Modifier {
    l_2 Companion = new l_2(Modifier.Companion);

    default o_2 g(Modifier other) {
        return new l_2(then(other));
    }
}
