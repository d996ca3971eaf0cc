// Stand-in for the shrinker-renamed androidx.compose.ui.unit.Dp: a is equals on two values.
package R0;

public final class g_2 {
    public static final Object Companion = androidx.compose.ui.unit.Dp.Companion;

    public static boolean a(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
