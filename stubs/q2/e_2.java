// Stand-in for the shrinker-renamed kotlin.jvm.functions.Function2; it is that interface.
package q2;

public interface e_2 extends kotlin.jvm.functions.Function2 {
}
