package fun.harshit.keelkeyboard.text;

/** Compares two trie entries. */
public final class TrieMerger implements q2.e_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Trie.Entry; any other type throws ClassCastException.
        return Trie.compareByPrio((Trie.Entry) obj, (Trie.Entry) obj2);
    }
}
