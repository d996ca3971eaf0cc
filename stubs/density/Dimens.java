// Stand-in for Dp equality under a made-up package.
package density;

public final class Dimens {
    public static boolean isEqual(float a, float b) {
        return R0.g_2.a(a, b);
    }
}
