package chars

/** Character classes for word editing. */
object CharClass {
    /** White space between words; punctuation is not a separator. */
    fun isSeparator(c: Char): Boolean = c.isWhitespace()
}
