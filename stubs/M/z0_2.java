// Stand-in for the shrinker-renamed RecomposeScopeImpl returned by endRestartGroup: scope is the real
// one, d the restart block the Java code writes.
package M;

import androidx.compose.runtime.ScopeUpdateScope;

public final class z0_2 {
    public final ScopeUpdateScope scope;
    public kotlin.jvm.functions.Function2 d;

    public z0_2(ScopeUpdateScope scope) {
        this.scope = scope;
    }
}
