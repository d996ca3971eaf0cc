package `fun`.harshit.keelkeyboard.text

/**
 * Decides whether auto-correction can fire, and what it corrects to.
 *
 * Deliberately conservative: the only fixed replacement is `i→I`.
 */
object CorrectionPolicy {

    /**
     * Character class: one matching char anywhere disqualifies the token.
     */
    private val BAD_TOKEN = Regex("[0-9@/\\\\_#.:]")

    /** @return true if auto-correction may be attempted on `word`.
     *  If `token` contains any digit or one of @ / \ _ # . : we don't touch it. */
    fun eligible(word: String, token: String, midWord: Boolean, layoutAutocorrect: Boolean): Boolean {
        // word only has to be non-empty; the character check runs on token, e.g. "v1.2" or "a@b"
        // are rejected.
        if (!layoutAutocorrect || midWord || word.isEmpty()) return false
        return !BAD_TOKEN.containsMatchIn(token)
    }

    /** Returns the fixed replacement for the given word, or null if there is none.
     *  Only 'i' → 'I'. */
    fun fixed(word: String): String? = if (word == "i") "I" else null
}
