// Stand-in for androidx.compose.ui.graphics.Color under a made-up package: value is the packed
// colour, base is White and withAlpha is copy(alpha).
package graphics;

public final class Color {
    public static final Object Companion = androidx.compose.ui.graphics.Color.Companion;
    public static final long base = f0.B_2.c;
    public final long value;

    public Color(long value) {
        this.value = value;
    }

    public static long withAlpha(long color, float alpha) {
        return f0.B_2.b(color, alpha);
    }
}
