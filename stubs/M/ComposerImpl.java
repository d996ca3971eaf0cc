// Stand-in for androidx.compose.runtime.ComposerImpl under a shrunk package; the same type as M.q_2.
package M;

public interface ComposerImpl extends q_2, Composer {
}
