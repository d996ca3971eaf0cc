// Stand-in for kotlin.jvm.functions.Function1 under a made-up package; the same type as q2.c_2.
package functions;

public interface Function1 extends q2.c_2 {
}
