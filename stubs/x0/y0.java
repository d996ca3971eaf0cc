// Stand-in for the shrinker-renamed androidx.compose.ui.platform.CompositionLocalsKt: f is LocalDensity.
package x0;

import androidx.compose.ui.platform.CompositionLocalsKt;

public final class y0 {
    public static final M.h1_2 f = new M.h1_2(CompositionLocalsKt.getLocalDensity());
}
