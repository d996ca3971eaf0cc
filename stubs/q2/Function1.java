// Stand-in for kotlin.jvm.functions.Function1 under a shrunk package; the same type as q2.c_2.
package q2;

public interface Function1 extends c_2 {
}
