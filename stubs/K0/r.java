// Stand-in for the shrinker-renamed androidx.compose.ui.text.font.FontFamily: family is the real one.
package K0;

import androidx.compose.ui.text.font.FontFamily;

public class r {
    public static final FontFamily.Companion Companion = FontFamily.Companion;
    public final FontFamily family;

    public r(FontFamily family) {
        this.family = family;
    }
}
