// Stand-in for a shrinker-merged Function1 (kind 5): the swipe positional threshold, 56 dp in pixels.
package K1;

public final class c_2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final R0.c_2 density;

    public c_2(int kind, R0.c_2 density) {
        this.kind = kind;
        this.density = density;
    }

    @Override
    public Object invoke(Object totalDistance) {
        return density.H(56f);
    }
}
