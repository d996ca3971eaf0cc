// Stand-in for kotlin.jvm.functions.Function2 under a made-up package; the same type as q2.e_2.
package functions;

public interface Function2 extends q2.e_2 {
}
