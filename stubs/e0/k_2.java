// Stand-in for the shrinker-renamed androidx.compose.ui.geometry.Size: d is the width and b the
// height of a packed size.
package e0;

public final class k_2 {
    public static float d(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float b(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
