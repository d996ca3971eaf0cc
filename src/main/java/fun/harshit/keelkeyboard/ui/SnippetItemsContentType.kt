package `fun`.harshit.keelkeyboard.ui

// Maps a list index to the content type of the item at that index.
class SnippetItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * i must be a valid index into items; anything else throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
