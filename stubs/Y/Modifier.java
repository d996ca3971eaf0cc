// Stand-in for androidx.compose.ui.Modifier under a shrunk package; the same type as Y.o_2.
package Y;

public interface Modifier extends o_2 {
}
