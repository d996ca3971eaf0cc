/*
 * Ranks word completions, next-word suggestions and autocorrections by merging a static dictionary
 * Trie with learned per-user counts. Static data is read line by line from readers into trie,
 * hindi, roman and bigrams, while learned data grows through learn and learnPair and can be
 * cleared, forgotten or restored. complete merges trie, Roman Hindi and user candidates into one
 * score map. correction filters candidates from trie.fuzzy and from user words through distance
 * and frequency thresholds. Companion helpers check word validity, copy capitalization and compute
 * edit distance.
 */
package `fun`.harshit.keelkeyboard.text

import java.io.BufferedReader
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.abs

/**
 * The keyboard's word model: a word [Trie] plus a learned user-history layer (word frequencies +
 * word-pair chains).
 *
 * - `user`     learned word frequencies
 * - `userNext` learned word-pair chains, prevWord -> {nextWord: count}
 * - `bigrams`  static prevWord -> [nextWord] pairs for suggestions
 * - `keep`     explicitly kept words never auto-corrected away
 * - `hindi`    Hindi dictionary words (for Hinglish)
 * - `roman`    Roman Hindi words, never auto-corrected
 */
class WordModel(val trie: Trie = Trie()) {
    val user = HashMap<String, Int>()
    private val userNext = HashMap<String, HashMap<String, Int>>()
    private val bigrams = HashMap<String, List<String>>()
    val keep = HashSet<String>()
    val hindi = Trie()
    val roman = HashSet<String>()

    // ---- loading --------------------------------------------------------------------------

    fun clearUser() {
        // Only learned and kept data is reset; trie, hindi, roman and bigrams stay loaded.
        user.clear(); userNext.clear(); keep.clear()
    }

    fun loadWords(s: BufferedReader) {
        @Suppress("UNCHECKED_CAST")
        s.forEachLine(WordModelLineLoader(this, 2) as (String) -> Unit)
    }

    fun loadHindi(s: BufferedReader) {
        @Suppress("UNCHECKED_CAST")
        s.forEachLine(WordModelLineLoader(this, 3) as (String) -> Unit)
    }

    /** One Roman Hindi word per line, lowercased; hyphenated entries are skipped. */
    fun loadRoman(s: BufferedReader) {
        @Suppress("UNCHECKED_CAST")
        s.forEachLine(WordModelLineLoader(this, 0) as (String) -> Unit)
    }

    fun loadBigrams(s: BufferedReader) {
        @Suppress("UNCHECKED_CAST")
        s.forEachLine(WordModelLineLoader(this, 1) as (String) -> Unit)
    }

    // ---- queries --------------------------------------------------------------------------

    fun complete(prefix: String, k: Int, hinglish: Boolean = false): List<String> {
        // Roman Hindi and user entries can only raise a word's score through maxOf, never lower
        // it. sortedWith is stable, so entries tied on score and length keep insertion order, with
        // trie words first.
        val out = LinkedHashMap<String, Int>()
        for ((w, c) in trie.complete(prefix, k + 2)) out[w] = c
        if (hinglish) {
            for (r in roman) if (r.startsWith(prefix)) out[r] = maxOf(out[r] ?: 0, 560)
        }
        // A user word scores 450 + 15 per use, capped at 30 uses (900). Count 7 gives 555, which
        // loses to a Roman Hindi word's 560, while count 8 gives 570 and wins.
        for ((u, c) in user) if (u.startsWith(prefix)) out[u] = maxOf(out[u] ?: 0, 450 + minOf(c, 30) * 15)
        return out.entries.sortedWith(
            compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key.length }
        ).map { it.key }.take(k)
    }

    fun completeHindi(prefix: String, k: Int): List<String> =
        if (prefix.isEmpty()) emptyList() else hindi.complete(prefix, k).map { it.first }

    fun nextWords(prev: String, k: Int): List<String> {
        val out = linkedSetOf<String>()
        // Learned successors come first, highest count first; static bigrams follow, and the
        // linked set drops any bigram already added from user history.
        userNext[prev]?.entries?.sortedByDescending { it.value }?.forEach { out.add(it.key) }
        bigrams[prev]?.forEach { out.add(it) }
        return out.take(k)
    }

    /** Was [w] spelled intentionally (Trie word, learned, kept, or a known Roman-Hindi word)? */
    fun isKnown(w: String): Boolean = w in trie || (user[w] ?: 0) >= 2 || w in keep || w in roman

    // ---- autocorrect ----------------------------------------------------------------------

    fun correction(typed: String): String? {
        // Returning null means the typed word stays as it is. A learned count of 2 or more matches
        // the threshold isKnown uses.
        if (typed.length < 2 || typed in keep || typed in roman || (user[typed] ?: 0) >= 2) return null
        // Common contraction slips are always auto-fixed: "dont" -> "don't", "im" -> "I'm", etc.
        val contraction = CONTRACTIONS[typed]
        if (contraction != null) return contraction
        val ownFreq = trie.freqOf(typed)
        // For example, a dictionary word with frequency 700 is kept, and so is a two-letter word
        // with frequency 200.
        if (ownFreq > 0 && (ownFreq >= 650 || typed.length < 3)) return null   // commonly typed word
        // A string not in the trie that is still a prefix of some trie word is left alone.
        if (ownFreq == 0 && trie.complete(typed, 1).isNotEmpty()) return null  // word-in-progress
        val maxDist = if (typed.length >= 6) 2 else 1
        var best: String? = null; var bestScore = Int.MIN_VALUE
        fun consider(word: String, wf: Int, d: Int) {
            if (d == 0 || d > maxDist || word == typed) return
            // A dictionary word is replaced only by a word at distance 1 that is at least 280 more
            // frequent: with ownFreq 300, wf must be 580 or more.
            if (ownFreq > 0 && (d != 1 || wf - ownFreq < 280)) return
            // At distance 2, words that typed merely extends and words below 400 are rejected.
            if (d >= 2 && (typed.startsWith(word) || wf < 400)) return
            if (wf < 150) return
            // Example: wf 600 at distance 1 scores 350, or 200 if the first letter differs, so a
            // distance-2 word with wf 900 (score 400) would win.
            var score = wf - d * 250
            if (word[0] != typed[0]) score -= 150
            // On equal scores the shorter word wins.
            if (score > bestScore || (score == bestScore && best != null && word.length < best!!.length)) {
                bestScore = score; best = word
            }
        }
        for (f in trie.fuzzy(typed, maxDist)) consider(f.word, f.freq, f.dist)
        // Learned words get a pseudo-frequency of 300 + 20 per use, capped at 20 uses: count 2
        // gives 340, and 20 or more gives 700. Edit distance is never below the length difference,
        // so the length check skips only words that could not qualify anyway.
        for ((w, c) in user) if (c >= 2 && abs(w.length - typed.length) <= maxDist) consider(w, 300 + minOf(c, 20) * 20, editDistance(typed, w))
        // A near-miss within distance 1 of a Roman-Hindi "word" (length >= 5, so never short English
        // words) is ambiguous — typed-Hinglish lands one edit from something — so don't second-guess it.
        val b = best
        if (b != null && typed.length >= 5 && roman.any { abs(it.length - typed.length) <= 1 && editDistance(typed, it) <= 1 }) return null
        return b
    }

    // ---- user data lifecycle --------------------------------------------------------------

    fun learn(word: String, weight: Int = 1) {
        // Learned keys are lowercase, and validWord limits them to 2–32 letters or apostrophes.
        val w = word.lowercase()
        if (!validWord(w)) return
        user[w] = (user[w] ?: 0) + weight
        // Crossing 6000 entries triggers prune, which cuts the map back to 5500.
        if (user.size > MAX_USER) prune()
    }

    fun forget(word: String) {
        val w = word.lowercase()
        user.remove(w); keep.remove(w); userNext.remove(w)
        // The word is removed both as a predecessor key and as a successor inside every pair map.
        userNext.values.forEach { it.remove(w) }
    }

    fun learnPair(prev: String, word: String) {
        val p = prev.lowercase(); val w = word.lowercase()
        if (!validWord(p) || !validWord(w)) return
        // merge starts a new pair at 1 and adds 1 to an existing count.
        userNext.getOrPut(p) { HashMap() }.merge(w, 1, Int::plus)
        // Past 6000 predecessors, 500 keys are dropped in HashMap iteration order, not by count.
        // take copies the keys first, so removing them does not disturb iteration.
        if (userNext.size > MAX_USER) userNext.keys.take(500).forEach { userNext.remove(it) }
    }

    /**
     * The internal map itself is returned, so callers see later changes to it.
     */
    fun pairs(): Map<String, Map<String, Int>> = userNext
    fun restorePairs(p: Map<String, Map<String, Int>>) {
        // Keys in p overwrite existing entries with a fresh HashMap copy; existing keys missing
        // from p are kept.
        p.forEach { (k, v) -> userNext[k] = HashMap(v) }
    }

    private fun prune() {
        // drop the least-used learned words until 5500 remain
        val drop = user.entries.sortedBy { it.value }.take(user.size - 5500).map { it.key }
        drop.forEach { user.remove(it) }
    }

    companion object {
        @JvmStatic fun loadWordLine(m: WordModel, line: String): Any? = with(m) {
            val tab = line.indexOf('\t')
            // Expects "word<TAB>frequency". Lines with no tab, a tab at position 0 or a
            // non-integer frequency are skipped, and the if expression's value becomes the Any?
            // result.
            if (tab > 0) line.substring(tab + 1).toIntOrNull()?.let { trie.insert(line.substring(0, tab), it) }
        }

        @JvmStatic fun loadHindiLine(m: WordModel, line: String): Any? = with(m) {
            val tab = line.indexOf('\t')
            // Unlike dictionary lines, the frequency is trimmed before parsing.
            if (tab > 0) line.substring(tab + 1).trim().toIntOrNull()?.let { hindi.insert(line.substring(0, tab), it) }
        }

        @JvmStatic fun loadRomanLine(m: WordModel, line: String): Any? = with(m) {
            line.trim().lowercase().takeIf { it.isNotEmpty() && it.indexOf('-') < 0 }?.let { roman.add(it) }
        }

        @JvmStatic fun loadBigramLine(m: WordModel, line: String): Any? = with(m) {
            val tab = line.indexOf('\t')
            // A later line with the same first word replaces the earlier list; runs of spaces
            // leave empty tokens, which are filtered out.
            if (tab > 0) bigrams[line.substring(0, tab)] = line.substring(tab + 1).split(' ').filter { it.isNotEmpty() }
        }

        const val MAX_USER = 6000

        // ---- small pure helpers ----------------------------------------------------------------

        fun validWord(w: String): Boolean {
            if (w.length !in 2..32) return false
            // Apostrophes are allowed, so contractions such as "don't" can be learned.
            for (ch in w) if (!ch.isLetter() && ch != '\'') return false
            return true
        }

        /** Mirror the typed word's capitalization onto the suggestion. */
        fun applyCase(typed: String, w: String): String = when {
            // An all-caps input of two or more characters uppercases the whole suggestion: "HELLO"
            // gives uppercase output. A lone "I" fails the length test and falls through to
            // first-letter capitalization.
            typed.length > 1 && typed.all { !it.isLetter() || it.isUpperCase() } && typed.any { it.isLetter() } -> w.uppercase()
            typed.isNotEmpty() && typed[0].isUpperCase() && w.isNotEmpty()     -> w[0].uppercase() + w.substring(1)
            else -> w
        }

        /** Damerau-Levenshtein (optimal string alignment) distance. */
        fun editDistance(a: String, b: String): Int {
            // The full (a+1)×(b+1) table is kept, so cost grows with the product of the two
            // lengths.
            val d = Array(a.length + 1) { IntArray(b.length + 1) }
            for (i in 0..a.length) d[i][0] = i
            for (j in 0..b.length) d[0][j] = j
            for (i in 1..a.length) for (j in 1..b.length) {
                val cost = if (a[i - 1] == b[j - 1]) 0 else 1
                d[i][j] = minOf(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + cost)
                // Swapping two adjacent characters costs one edit, so "teh" to "the" is 1 rather
                // than 2.
                if (i > 1 && j > 1 && a[i - 1] == b[j - 2] && a[i - 2] == b[j - 1])
                    d[i][j] = minOf(d[i][j], d[i - 2][j - 2] + 1)
            }
            return d[a.length][b.length]
        }

        // Contractions commonly typed without the apostrophe.
        val CONTRACTIONS = mapOf(
            "dont" to "don't", "cant" to "can't", "wont" to "won't", "didnt" to "didn't",
            "doesnt" to "doesn't", "isnt" to "isn't", "wasnt" to "wasn't", "couldnt" to "couldn't",
            "wouldnt" to "wouldn't", "shouldnt" to "shouldn't", "havent" to "haven't", "hasnt" to "hasn't",
            "arent" to "aren't", "werent" to "weren't", "im" to "I'm", "ive" to "I've", "youre" to "you're",
            "theyre" to "they're", "thats" to "that's", "whats" to "what's", "hadnt" to "hadn't",
            "youve" to "you've", "weve" to "we've", "theyve" to "they've", "youll" to "you'll", "theyll" to "they'll"
        )
    }
}
