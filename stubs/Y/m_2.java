// Stand-in for a shrinker-renamed memberless modifier interface.
package Y;

public interface m_2 {
}
