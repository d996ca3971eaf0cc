package `fun`.harshit.keelkeyboard.ui

// Lazy list content type of the item at an index.
class ItemTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or List access throws IndexOutOfBoundsException.
     */
    override fun invoke(it: Int): Any? {
        val item = items[it]

        return contentType(item)
    }
}
