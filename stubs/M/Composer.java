// Stand-in for androidx.compose.runtime.Composer under a shrunk package; the same type as M.m_2.
package M;

public interface Composer extends m_2 {
}
