// Stand-in for the shrinker-renamed kotlin.collections.MapsKt: l0 is mapCapacity, m0 mapOf(pairs).
package e2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class F {
    public static int l0(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize < (1 << 30) ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    public static Map m0(d2.i_2[] pairs) {
        Map map = new LinkedHashMap(l0(pairs.length));
        for (d2.i_2 p : pairs) map.put(p.b, p.c);
        return map;
    }
}
