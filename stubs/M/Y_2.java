// Stand-in for the shrinker-renamed structural equality policy: g hands on to the real one.
package M;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class Y_2 implements SnapshotMutationPolicy<Object> {
    public static final Y_2 g = new Y_2();

    @Override
    public boolean equivalent(Object a, Object b) {
        return SnapshotStateKt.structuralEqualityPolicy().equivalent(a, b);
    }
}
