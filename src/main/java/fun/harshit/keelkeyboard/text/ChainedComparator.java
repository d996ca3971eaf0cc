package fun.harshit.keelkeyboard.text;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class ChainedComparator implements Comparator {
    public final int kind;
    public final Object target;

    public ChainedComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kind 0 expects target to be a TrieEntryOrder; any other kind expects an array of selectors.
        switch (kind) {
            case 0: {
                return Trie.invokeComparator((TrieEntryOrder) target, obj, obj2);
            }
            default: {
                // Compares by each selector in turn; the first difference decides.
                Function1[] selectors = (Function1[]) target;
                // Stays 0 when every selector ties or the array is empty, so such objects sort as
                // equal.
                int result = 0;
                for (Function1 selector : selectors) {
                    int diff = ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (diff != 0) {
                        result = diff;
                        break;
                    }
                }
                return result;
            }
        }
    }
}
