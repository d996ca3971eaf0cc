package `fun`.harshit.keelkeyboard.text

/** What the engine returns for the current word + context. */
class Suggestions(val items: List<Suggestion>, val auto: Int) {
    /**
     * auto is the index in items of the correction chip, or -1 for none.
     */
    companion object { val NONE = Suggestions(emptyList(), -1) }
}
