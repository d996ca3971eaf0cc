// Stand-in for kotlin.jvm.functions.Function2 under a shrunk package; the same type as q2.e_2.
package q2;

public interface Function2 extends e_2 {
}
