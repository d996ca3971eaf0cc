// Stand-in for the shrinker-renamed kotlin.collections.EmptyList: b is the empty list.
package e2;

import java.util.AbstractList;

public final class y_2 extends AbstractList<Object> {
    public static final y_2 b = new y_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
