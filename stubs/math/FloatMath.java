// Stand-in for the float range helpers (coerceAtLeast, coerceAtMost, coerceIn) and CornerRadius
// packing under a made-up package.
package math;

public final class FloatMath {
    public static float atLeast(float v, float min) {
        return Math.max(v, min);
    }

    public static float atMost(float v, float max) {
        return Math.min(v, max);
    }

    public static float coerceIn(float v, float min, float max) {
        return a1.f_2.p(v, min, max);
    }

    public static long pack(float x, float y) {
        return a1.f_2.a(x, y);
    }
}
