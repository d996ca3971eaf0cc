package `fun`.harshit.keelkeyboard.text

/**
 * Owns the single in-progress word the host has set as composing text.
 *
 * This class only tracks and appends/removes characters. On any selection
 * move that doesn't match the composing region we answer Reset.
 */
class ComposingBuffer {
    private val sb = StringBuilder()

    val text: String get() = sb.toString()
    val active: Boolean get() = sb.isNotEmpty()

    /** True if `s` should join the composing word (a letter, or "'"/"’" mid-word). */
    fun accepts(s: String): Boolean {
        if (s.isEmpty()) return false
        return when {
            s.length == 1 && s[0].isLetter() -> true
            // An apostrophe joins only after at least one char, so a leading ' is never composed.
            s.length == 1 && (s[0] == '\'' || s[0] == '’') && sb.isNotEmpty() -> true
            else -> false
        }
    }

    fun append(s: String) { sb.append(s) }

    /** @return true if there was a char to remove. */
    fun backspace(): Boolean {
        if (sb.isEmpty()) return false
        // Removes one UTF-16 unit, not a whole grapheme.
        sb.setLength(sb.length - 1)
        return true
    }

    fun clear() { sb.setLength(0) }

    enum class Verdict { Keep, Reset }

    /**
     * The cursor / selection moved. If we have an active composing word and the
     * selection isn't the caret sitting exactly at the end of a composing region
     * as long as that word, answer Reset.
     */
    fun onSelection(selStart: Int, selEnd: Int, candStart: Int, candEnd: Int): Verdict {
        if (!active) return Verdict.Keep
        // A negative candidate bound means no composing region is known.
        if (candStart < 0 || candEnd < 0) return Verdict.Reset
        val collapsedAtWordEnd = selStart == candEnd && selEnd == candEnd
        if (!collapsedAtWordEnd) return Verdict.Reset
        // Example: "cat" in region 10..13 with the caret at 13..13 keeps; region 10..14 resets.
        return if (candEnd - candStart == sb.length) Verdict.Keep else Verdict.Reset
    }
}
