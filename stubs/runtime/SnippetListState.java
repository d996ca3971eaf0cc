// Stand-in for androidx.compose.runtime.State under a made-up package.
package runtime;

public interface SnippetListState extends M.g1_2 {
}
