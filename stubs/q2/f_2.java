// Stand-in for the shrinker-renamed kotlin.jvm.functions.Function3; it is that interface.
package q2;

public interface f_2 extends kotlin.jvm.functions.Function3 {
}
