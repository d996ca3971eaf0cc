// Stand-in for kotlin.jvm.functions.Function3 under a made-up package; the same type as q2.f_2.
package functions;

public interface LambdaFunction3 extends q2.f_2 {
}
