// Stand-in for the shrinker-renamed kotlin.Unit: a is its one instance.
package d2;

public final class F {
    public static final F a = new F();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
