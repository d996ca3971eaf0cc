package `fun`.harshit.keelkeyboard.text

/**
 * Smart bracket pairing + type-over.
 *
 * When the user types an OPENER (( [ { " ' `), we insert the pair and park the
 * cursor between them. When they then type the matching CLOSER and the char
 * right after the cursor is that same closer, we SKIP over it instead of
 * inserting a duplicate — they never have to delete a stray `)`.
 *
 * To stay out of their way we only auto-pair when it won't butt into an
 * existing word (the char after the cursor must be empty/whitespace/a closer/
 * punctuation), and never auto-turn a quote into a pair straight after a word
 * character (they're closing/apostrophe'ing, not starting a string).
 */
object AutoPair {

    /** What the host should do for a freshly-typed character. */
    enum class Action { None, Pair, Skip }

    private val PAIRS = mapOf(
        '(' to ')',
        '[' to ']',
        '{' to '}',
        '"' to '"',
        '\'' to '\'',
        '`' to '`',
    )
    private val CLOSERS = setOf(')', ']', '}', '"', '\'', '`')

    /**
     * Returns "" for any char that is not an opener.
     */
    fun closer(open: Char): String = PAIRS[open]?.toString().orEmpty()

    /**
     * @param typed   exactly what's about to be committed
     * @param prev    char before the cursor (null at start of field)
     * @param next    char right after the cursor (null at end of field)
     */
    fun plan(typed: String, prev: Char?, next: Char?): Action {
        if (typed.length != 1) return Action.None
        val c = typed[0]

        // Type-over: the char right after the cursor is the same closer we just typed.
        if (c in CLOSERS && next == c) return Action.Skip

        // Only keys of PAIRS open a pair; a typed ) ] or } with no matching next char yields None.
        val close = PAIRS[c] ?: return Action.None
        // Symmetric opener == its closer (quotes). If the char before is a word char
        // or the same quote, it's an apostrophe or a closing quote, not a new pair.
        if (c == close && prev != null && (prev.isLetterOrDigit() || prev == c)) return Action.None
        // Only auto-pair when we're not jamming into an existing word.
        if (next != null && !next.isWhitespace() && next !in ")]}\"'`,;.:") return Action.None
        return Action.Pair
    }
}
