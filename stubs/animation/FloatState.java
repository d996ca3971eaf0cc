// Stand-in for androidx.compose.runtime.FloatState under a made-up package.
package animation;

public interface FloatState extends M.g1_2 {
}
