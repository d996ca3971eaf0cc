package `fun`.harshit.keelkeyboard.text

/**
 * Auto-capitalisation driven by what's before the cursor and the editor's
 * autocapitalize mode.
 *
 * `before` only needs to be reasonably long — only the tail is consulted.
 */
object Caps {
    const val CHARACTERS = 0x1000          // EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS
    const val WORDS = 0x2000               // EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
    const val SENTENCES = 0x4000           // EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES

    private const val ENDERS = ".?!।"       // । = Devanagari danda
    private const val CLOSERS = "\"')]}”’»"

    fun shouldShift(before: String, flags: Int): Boolean {
        // CHARACTERS wins over WORDS and SENTENCES.
        if (flags and CHARACTERS != 0) return true
        if (flags and (WORDS or SENTENCES) == 0) return false
        // An empty field always shifts once WORDS or SENTENCES is set.
        if (before.isEmpty()) return true

        // WORDS: the char immediately before the cursor is whitespace → new word.
        if (flags and WORDS != 0 && before.last().isWhitespace()) return true

        // SENTENCES: the whitespace right before the cursor contains a line break,
        // or follows a sentence terminator (possibly behind closing quotes/brackets).
        if (flags and SENTENCES == 0) return false
        var i = before.length
        var ws = 0
        var lineBreak = false
        // Walks back over trailing whitespace, noting whether any of it is a newline.
        while (i > 0 && before[i - 1].isWhitespace()) {
            if (before[i - 1] == '\n') lineBreak = true
            i--
            ws++
        }
        if (i == 0) return true            // start of content ⇒ first sentence
        // "Hello." with the caret right after the dot does not shift; a space must follow first.
        if (ws == 0) return false          // no space since the previous char
        if (lineBreak) return true
        // Skip closing quotes/brackets, then check the terminator.
        while (i > 0 && before[i - 1] in CLOSERS) i--
        if (i == 0) return true
        return before[i - 1] in ENDERS
    }
}
