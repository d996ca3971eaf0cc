// Stand-in for the shrinker-renamed kotlin.Pair: b is first, c is second.
package d2;

public final class i_2 {
    public final Object b;
    public final Object c;

    public i_2(Object first, Object second) {
        this.b = first;
        this.c = second;
    }
}
