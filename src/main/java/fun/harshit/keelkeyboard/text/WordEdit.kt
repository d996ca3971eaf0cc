package `fun`.harshit.keelkeyboard.text

import chars.CharClass

/** Word/grapheme boundary scans backwards from the end of a string. */
object WordEdit {
    fun graphemeBackLength(before: String): Int {
        if (before.isEmpty()) return 0
        // Reads the code point ending at end. A low surrogate without its high half is returned
        // alone.
        fun cpAt(end: Int): Int = if (end >= 2 && before[end - 1].isLowSurrogate() &&
            before[end - 2].isHighSurrogate()
        ) {
            Character.toCodePoint(before[end - 2], before[end - 1])
        } else {
            before[end - 1].code
        }

        // Supplementary code points occupy a surrogate pair.
        fun lenAt(cp: Int): Int = if (cp >= 0x10000) 2 else 1
        fun isModifier(cp: Int) = (
            cp in 0x300..0x36F ||
                cp == 0xFE0F ||
                cp == 0xFE0E ||
                cp == 0x20E3 || // enclosing keycap
                cp in 0x1F3FB..0x1F3FF || // skin tones
                cp in 0xE0020..0xE007F
            ) // tag characters
        fun isRegional(cp: Int) = cp in 0x1F1E6..0x1F1FF
        var end = before.length
        var cp = cpAt(end)
        end -= lenAt(cp)
        // One hop counter bounds all of the scans below.
        var hops = 0
        while (end > 0 && isModifier(cp)) {
            if (hops++ >= 6) break // don't scan back through a whole string of modifiers
            cp = cpAt(end)
            end -= lenAt(cp)
        }
        // Two regional indicators form one flag at two chars each, so a lone flag yields 4.
        if (isRegional(cp) && end > 0 && isRegional(cpAt(end))) end -= lenAt(cpAt(end)) // flag pair
        // ZWJ emoji sequence: eat ZWJ + base + its modifiers, repeatedly
        while (end > 0 && before[end - 1] == '\u200D' && hops++ < 12) {
            end -= 1 // the ZWJ itself
            if (end > 0) {
                cp = cpAt(end)
                end -= lenAt(cp)
                while (end > 0 && isModifier(cp) && hops++ < 18) {
                    cp = cpAt(end)
                    end -= lenAt(cp)
                }
            }
        }
        return before.length - end
    }

    fun wordBackLength(before: String): Int {
        var end = before.length
        // Trailing separators are deleted along with the word, and a string of only separators is
        // deleted whole.
        while (end > 0 && CharClass.isSeparator(before[end - 1])) end--
        if (end == 0) return before.length
        var type = Character.getType(before[end - 1])
        // Apostrophes and combining marks count as word characters, so contractions delete whole.
        if (Character.isLetterOrDigit(before[end - 1]) || before[end - 1] == '\'' ||
            before[end -
                1] == '’' || type == Character.NON_SPACING_MARK.toInt() ||
            type == Character.COMBINING_SPACING_MARK.toInt()
        ) {
            // Letters and apostrophes both continue the run, so "don't" with nothing after it
            // returns 5.
            while (end > 0) {
                val c = before[end - 1]
                if (Character.isLetterOrDigit(c) || c == '\'' || c == '’') {
                    end--
                } else if (Character.getType(c).let {
                        it ==
                            Character.NON_SPACING_MARK.toInt() ||
                            it == Character.COMBINING_SPACING_MARK.toInt()
                    } ) {
                    end--
                } else {
                    break
                }
            }
        } else {
            // Exactly one char is removed here.
            end-- // single punctuation or symbol
        }
        return before.length - end
    }
}
