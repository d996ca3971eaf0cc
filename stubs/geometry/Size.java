// Stand-in for androidx.compose.ui.geometry.Size under a made-up package.
package geometry;

public final class Size {
    public static float width(long packed) {
        return e0.k_2.d(packed);
    }

    public static float height(long packed) {
        return e0.k_2.b(packed);
    }
}
