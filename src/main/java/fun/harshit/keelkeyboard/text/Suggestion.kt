package `fun`.harshit.keelkeyboard.text

/** One suggestion chip. */
class Suggestion(val text: String, val kind: SuggestKind)
