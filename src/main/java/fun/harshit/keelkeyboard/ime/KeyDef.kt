/*
 * Immutable key definition. Shifted text and shifted alternates fall back to the unshifted ones
 * only when they are null, so an empty shiftAlts list stays empty. The with methods copy every
 * other field unchanged.
 */
package `fun`.harshit.keelkeyboard.ime

class KeyDef(
    val type: KeyType,
    val out: String = "",
    val shiftOut: String? = null,
    val alts: List<String> = emptyList(),
    val shiftAlts: List<String>? = null,
    val hint: String? = null,
    val weight: Float = 1f,
    val page: String? = null,
    val label: String? = null,
) {
    fun altsFor(shift: Boolean): List<String> =
        if (shift) shiftAlts ?: alts else alts

    fun text(shift: Boolean): String =
        if (shift) shiftOut ?: out else out

    fun withAlts(alts: List<String>, shiftAlts: List<String>?, hint: String?): KeyDef =
        KeyDef(type, out, shiftOut, alts, shiftAlts, hint, weight, page, label)

    fun withWeight(newWeight: Float): KeyDef =
        KeyDef(type, out, shiftOut, alts, shiftAlts, hint, newWeight, page, label)
}
