package `fun`.harshit.keelkeyboard.ime

// A keyboard layout: key pages by name plus per-layout flags.
class KbLayout(
    val id: String,
    val name: String,
    val locale: String,
    val script: String,          // "latin" marks a Latin layout
    val hasShift: Boolean,
    val digitHints: Boolean,
    val pages: Map<String, List<List<KeyDef>>>,
    val pageLabels: Map<String, String>,
    val spaceLabel: String,
    val autocorrect: Boolean = true,
    val hinglish: Boolean = false,     // Hindi written in Latin script
    val autoPair: Boolean = false,     // auto-pair brackets
) {
    /**
     * Exact, case-sensitive match on "latin".
     */
    val isLatin: Boolean get() = script == "latin"
    /**
     * Unknown page names fall back to "main"; getValue throws if a layout has no "main" page.
     */
    fun page(name: String) = pages[name] ?: pages.getValue("main")
}
