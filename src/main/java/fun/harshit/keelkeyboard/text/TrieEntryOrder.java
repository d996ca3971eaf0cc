/*
 * Exposes Trie.compareByPrio as a Function2. ChainedComparator kind 0 takes an instance of this
 * class as its target.
 */
package fun.harshit.keelkeyboard.text;

import kotlin.jvm.functions.Function2;

/** Compares two trie entries. */
public final class TrieEntryOrder implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Trie.Entry, or the cast throws.
        return Trie.compareByPrio((Trie.Entry) obj, (Trie.Entry) obj2);
    }
}
