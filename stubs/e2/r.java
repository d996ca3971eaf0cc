// Stand-in for the shrinker-renamed kotlin.collections.CollectionsKt: b0 is collectionSizeOrDefault.
package e2;

import java.util.Collection;

public final class r {
    public static int b0(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
