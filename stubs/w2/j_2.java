// Stand-in for the shrinker-renamed kotlin.reflect.KProperty; it is that interface.
package w2;

public interface j_2 extends kotlin.reflect.KProperty {
}
