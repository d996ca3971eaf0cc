// Stand-in for the packing of Offset and Size values under a made-up package.
package packing;

public final class Packing {
    public static long offset(float x, float y) {
        return W1.h_2.e(x, y);
    }

    public static long size(float width, float height) {
        return W1.h_2.f(width, height);
    }
}
