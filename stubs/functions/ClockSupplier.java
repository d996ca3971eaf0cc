// Stand-in for kotlin.jvm.functions.Function0 under a made-up package; the same type as q2.a_2.
package functions;

public interface ClockSupplier extends q2.a_2 {
}
