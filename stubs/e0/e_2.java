// Stand-in for the shrinker-renamed androidx.compose.ui.geometry.Offset: d is the x of a packed offset.
package e0;

public final class e_2 {
    public static float d(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }
}
