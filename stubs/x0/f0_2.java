// Stand-in for the shrinker-renamed AndroidCompositionLocals_androidKt: a is LocalConfiguration,
// f LocalView.
package x0;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class f0_2 {
    public static final ProvidableCompositionLocal a = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal f = AndroidCompositionLocals_androidKt.getLocalView();
}
