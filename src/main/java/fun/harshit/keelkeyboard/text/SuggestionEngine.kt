package `fun`.harshit.keelkeyboard.text

/**
 * Offline suggestion engine built on WordModel lookups.
 */
class SuggestionEngine(val model: WordModel) {
    fun suggest(word: String, prev: String, autocorrect: Boolean, nextWord: Boolean, hinglish: Boolean = false): Suggestions {
        // --- start of a new word: offer the typical next word ---------------
        if (word.isEmpty()) {
            // Next-word chips need both the setting and a previous word.
            if (!nextWord || prev.isEmpty()) return Suggestions.NONE
            val next = model.nextWords(prev.lowercase(), 3)
            return Suggestions(next.map { Suggestion(it, SuggestKind.Next) }, -1)
        }
        // Only letters and apostrophes are analysed.
        if (!word.all { it.isLetter() || it == '\'' }) return Suggestions.NONE

        val lc = word.lowercase()
        val chips = ArrayList<Suggestion>(3)
        var correctionIndex = -1

        // --- correction -----------------------------------------------------
        // Words with a capital after the first letter are never corrected.
        val startsUpper = word.drop(1).any { it.isUpperCase() }
        // Words in model.keep are never corrected.
        val fix = if (autocorrect && !startsUpper && lc !in model.keep) model.correction(lc) else null
        if (fix != null) {
            chips.add(Suggestion(word, SuggestKind.Typed))          // what you typed
            chips.add(Suggestion(WordModel.applyCase(word, fix), SuggestKind.Correction))
            correctionIndex = 1
        } else if (!model.isKnown(lc)) {
            // Offer the typed word first unless it's a known word.
            chips.add(Suggestion(word, SuggestKind.Typed))      // plain typed
        }

        // --- completions ----------------------------------------------------
        val comps = model.complete(lc, 6, hinglish)
        for (c in comps) {
            if (chips.size >= 3) break
            val cased = WordModel.applyCase(word, c)
            // skip duplicates of what's already there (e.g. correction == completion head)
            if (chips.any { it.text.equals(cased, ignoreCase = true) }) continue
            chips.add(Suggestion(cased, SuggestKind.Completion))
        }

        // With no correction and a full bar, move the first chip into the middle slot.
        if (correctionIndex < 0 && chips.size == 3) {
            chips.add(1, chips.removeAt(0))
        }

        return Suggestions(chips, correctionIndex)
    }

    /** When a word is Devanagari, Hindi completion is keyed on the raw prefix */
    fun suggestHindi(word: String): Suggestions {
        if (word.isEmpty()) return Suggestions.NONE
        // Every char must lie in the Devanagari block U+0900..U+097F.
        if (!word.all { it.code in 0x0900..0x097F }) return Suggestions.NONE
        val comps = model.completeHindi(word, 3)
        val chips = ArrayList<Suggestion>(3)
        if (!comps.contains(word) && !model.hindi.contains(word)) {
            chips.add(Suggestion(word, SuggestKind.Typed))
        }
        for (c in comps) {
            if (chips.size >= 3) break
            // The exact typed word is listed as a completion only when it is the first chip.
            if (c == word && chips.isNotEmpty()) continue
            chips.add(Suggestion(c, SuggestKind.Completion))
        }
        // The typed word alone offers nothing new, so nothing is shown.
        if (chips.size == 1 && chips[0].kind == SuggestKind.Typed) return Suggestions.NONE
        return Suggestions(chips, -1)
    }
}
