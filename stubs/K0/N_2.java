// Stand-in for the shrinker-renamed LoadedFontFamily: the family of the typeface an A.g0_2 holds.
package K0;

import android.graphics.Typeface;
import androidx.compose.ui.text.font.AndroidTypeface_androidKt;

public final class N_2 extends r {
    public N_2(A.g0_2 typeface) {
        super(AndroidTypeface_androidKt.FontFamily((Typeface) typeface.c));
    }
}
