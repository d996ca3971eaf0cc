// Stand-in for kotlin.coroutines.Continuation under a shrunk package; it is that interface.
package h2;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
