// Stand-in for the shrinker-renamed kotlin.jvm.functions.Function1; it is that interface.
package q2;

public interface c_2 extends kotlin.jvm.functions.Function1 {
}
