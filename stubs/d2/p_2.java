// Stand-in for the shrinker-renamed kotlin.Lazy; it is that interface.
package d2;

public interface p_2 extends kotlin.Lazy {
}
