// Stand-in for the shrinker-renamed kotlin.collections.ArraysKt: X is asList (listOf of an array).
package e2;

import java.util.Arrays;
import java.util.List;

public final class q_2 {
    public static List X(Object[] items) {
        return Arrays.asList(items);
    }
}
