package `fun`.harshit.keelkeyboard.ui

// Maps a list index to the key of the item at that index.
class SnippetItemsKey(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * i must be a valid index into items; anything else throws.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
