// Stand-in for kotlin.Lazy under a shrunk package; the same type as d2.p_2.
package d2;

public interface Lazy extends p_2 {
}
