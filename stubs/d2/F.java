// Stand-in for the shrinker-renamed kotlin.Unit: a holds Unit.INSTANCE.
package d2;

public final class F {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
