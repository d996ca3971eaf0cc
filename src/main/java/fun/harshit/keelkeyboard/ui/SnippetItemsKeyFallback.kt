package `fun`.harshit.keelkeyboard.ui

// Default item key: every snippet row gets a null key.
object SnippetItemsKeyFallback : (Any) -> Nothing? {
    /**
     * Ignores its argument, so no snippet row gets a key of its own.
     */
    override fun invoke(p: Any): Nothing? = null
}
