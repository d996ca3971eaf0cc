// Stand-in for androidx.compose.ui.Modifier under a made-up package; the same type as Y.o_2.
package modifier;

public interface Modifier extends Y.o_2 {
}
