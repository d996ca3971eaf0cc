// Stand-in for the shrinker-renamed kotlin.jvm.functions.Function4; it is that interface.
package q2;

public interface g_2 extends kotlin.jvm.functions.Function4 {
}
