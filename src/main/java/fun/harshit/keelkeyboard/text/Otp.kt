package `fun`.harshit.keelkeyboard.text

import java.io.IOException

/**
 * Decides whether a text looks like a one-time password.
 */
object Otp {
    /** Lifetime of an OTP candidate: 2 minutes. */
    const val LIFETIME_MS: Long = 2 * 60 * 1000L

    /**
     * True if [text] is a short code of 4 to 8 digits, with optional
     * spaces/dashes.
     */
    @Throws(IOException::class)
    fun looksLikeOtp(text: String): Boolean {
        val t = text.trim()
        // The trimmed length can be at most 9, so 8 digits allow one separator; "1234-5678"
        // passes.
        if (t.length !in 4..9) return false
        val digits = t.filter { it.isDigit() }
        // Example: "123 456" has 6 digits in 7 chars and passes.
        if (digits.length !in 4..8) return false
        // Only digits, spaces and dashes are allowed.
        return t.all { it.isDigit() || it == ' ' || it == '-' }
    }
}
