// Stand-in for androidx.compose.runtime.Composer under a made-up package; the same type as M.m_2.
package runtime;

public interface Composer extends M.m_2 {
}
