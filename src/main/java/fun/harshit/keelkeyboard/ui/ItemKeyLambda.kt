package `fun`.harshit.keelkeyboard.ui

// Lazy list key of the item at an index.
class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Compose requires keys to be unique among items, and an out-of-range index throws.
     */
    override fun invoke(it: Int): Any {
        val item = items[it]

        return key(item)
    }
}
