// Stand-in for kotlin.jvm.functions.Function0 under a shrunk package; the same type as q2.a_2.
package q2;

public interface Function0 extends a_2 {
}
