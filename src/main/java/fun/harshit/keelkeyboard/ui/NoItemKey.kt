package `fun`.harshit.keelkeyboard.ui

// Default lazy list content type: null for every item.
object NoItemKey : (Any?) -> Any? {
    /**
     * Null gives every item the same content type, so any composition can be reused.
     */
    override fun invoke(it: Any?): Any? = null
}
