// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under a shrunk package.
package i2;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
