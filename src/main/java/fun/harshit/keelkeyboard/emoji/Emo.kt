package `fun`.harshit.keelkeyboard.emoji

// One emoji. skins holds the 5 tone variants for toned emoji, else empty.
class Emo(
    val char: String,
    val name: String,
    val tags: String,
    val group: Int,
    val skins: List<String>,
) {
    fun matches(q: String): Boolean = name.contains(q, true) || tags.contains(q, true)

    fun withTone(tone: Int): String = if (tone in 1..5 && skins.size == 5) skins[tone - 1] else char
}
