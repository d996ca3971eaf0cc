// Stand-in for the shrinker-renamed kotlin.jvm.functions.Function0; it is that interface.
package q2;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
