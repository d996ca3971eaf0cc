// Stand-in for the shrinker-renamed CompositionScopedCoroutineScopeCanceller: b is the remembered
// coroutine scope.
package M;

public final class z_2 {
    public final G2.c_2 b;

    public z_2(G2.c_2 scope) {
        this.b = scope;
    }
}
