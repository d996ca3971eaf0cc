// Stand-in for a shrinker-merged holder class: built from a Context, it holds in c the
// SharedPreferences that app.ui.ThemeSync caches the launcher's theme in.
package A;

import android.content.Context;

public final class g0_2 {
    public final Object c;

    public g0_2(Context context) {
        this.c = context.getSharedPreferences("keel_theme", Context.MODE_PRIVATE);
    }
}
