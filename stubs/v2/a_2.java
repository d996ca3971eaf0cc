// Stand-in for the shrinker-renamed kotlin.ranges.ClosedFloatingPointRange; it is that interface.
package v2;

public interface a_2 extends kotlin.ranges.ClosedFloatingPointRange {
}
