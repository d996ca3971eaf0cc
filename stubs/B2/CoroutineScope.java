// Stand-in for kotlinx.coroutines.CoroutineScope under a shrunk package; it is that interface.
package B2;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
