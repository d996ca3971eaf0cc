// Stand-in for shrinker-merged Kotlin and Compose helpers; each member hands on to the real call.
package b0;

import kotlin.comparisons.ComparisonsKt;

public final class g_2 {
    /** kotlin.comparisons.compareValues. */
    public static int o(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
