// Stand-in for a shrinker-merged holder class: c holds what it was built with, the
// SharedPreferences that app.ui.ThemeSync caches the launcher's theme in (built from a Context), or
// a Typeface (kind 11, the Compose typeface wrapper).
package A;

import android.content.Context;
import android.graphics.Typeface;

public final class g0_2 {
    public final Object c;

    public g0_2(Context context) {
        this.c = context.getSharedPreferences("keel_theme", Context.MODE_PRIVATE);
    }

    public g0_2(int kind, Typeface typeface) {
        this.c = typeface;
    }
}
