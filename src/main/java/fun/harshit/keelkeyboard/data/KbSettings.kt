/*
 * Defines every keyboard setting with its type, default and limits, and keeps current values in a
 * Compose state map mirrored into a PrefStore. init must run before stored values are seen; until
 * then raw falls back to defaults and set changes only memory. set validates by type before
 * storing, and reset drops the stored value so the default applies again. The typed readers parse
 * the string kept for each key.
 */
package `fun`.harshit.keelkeyboard.data

import androidx.compose.runtime.mutableStateMapOf
import core.PrefStore

enum class SType { Bool, Int, Choice, Text }

/**
 * Every keyboard setting: its definition, and its value kept in [PrefStore]. Values are Compose
 * state, so a row that reads one redraws when it changes.
 */
object KbSettings {
    /**
     * Null until init; before then, set and reset update only the in-memory map.
     */
    private var store: PrefStore? = null
    /**
     * Holds only keys that were stored or set; a missing key means the default.
     */
    private val values = mutableStateMapOf<String, String>()

    private fun bool(key: String, default: Boolean, title: String, note: String = "") =
        SettingDef(key, SType.Bool, default.toString(), title, note)

    /**
     * min and max bound what set accepts; unit is appended to the range in its refusal message, so
     * " ms" gives "from 150 to 800 ms".
     */
    private fun int(key: String, default: Int, title: String, min: Int, max: Int, unit: String, note: String = "") =
        SettingDef(key, SType.Int, default.toString(), title, note, min, max, unit = unit)

    private fun choice(key: String, default: String, title: String, options: List<String>, note: String = "") =
        SettingDef(key, SType.Choice, default, title, note, options = options)

    private fun text(key: String, default: String, title: String) = SettingDef(key, SType.Text, default, title)

    /**
     * Keys must be unique, because byKey keeps only the last def for a repeated key.
     */
    val defs: List<SettingDef> = listOf(
        bool("numberRow", false, "Number row", "A row of digits above the letters"),
        int("keyHeight", 100, "Key height", 60, 140, "%"),
        choice("oneHanded", "off", "One-handed mode", listOf("off", "left", "right")),
        bool("popupPreview", true, "Key preview", "Show the pressed key above your finger"),
        int("longPressMs", 300, "Long-press delay", 150, 800, " ms"),
        bool("spaceSlide", true, "Slide on space moves the cursor"),
        bool("swipeDeleteWord", true, "Swipe left on delete removes a word"),
        bool("composing", true, "Underline the word being typed"),
        bool("glide", true, "Glide typing", "Slide across the letters to type a word"),
        bool("inlineAutofill", true, "Autofill chips", "Passwords and addresses from your autofill service"),
        bool("codeLayoutAuto", true, "Code layout in code editors"),
        bool("showWithHardware", false, "Show with a hardware keyboard"),
        choice("split", "auto", "Split keyboard", listOf("auto", "on", "off")),
        int("innerKeyHeight", 100, "Inner screen key height", 60, 140, "%"),
        choice("innerCompact", "off", "Inner screen compact keyboard", listOf("off", "left", "center", "right")),
        int("compactWidth", 75, "Compact width", 40, 90, "%"),
        choice("effects", "auto", "Effects", listOf("auto", "full", "lite", "off")),
        bool("highContrast", false, "High contrast keys"),
        bool("haptics", true, "Vibrate on key press"),
        choice("hapticLevel", "normal", "Vibration strength", listOf("light", "normal", "firm")),
        bool("sound", false, "Sound on key press"),
        int("soundVolume", 60, "Sound volume", 0, 100, "%"),
        bool("suggestions", true, "Suggestions"),
        bool("autocorrect", true, "Autocorrect", "Fix a misspelled word when you press space"),
        bool("autoCapitalize", true, "Capitalise sentences"),
        bool("doubleSpacePeriod", true, "Double space types a full stop"),
        bool("nextWord", true, "Next-word suggestions"),
        bool("learnWords", true, "Learn new words"),
        bool("snippetExpand", true, "Expand snippet shortcuts", "A shortcut followed by space becomes its text"),
        bool("clipboardOn", true, "Clipboard history"),
        int("clipboardDays", 7, "Keep clips for", 0, 90, " days", "0 keeps them until you delete them"),
        int("clipboardMax", 100, "Most clips kept", 10, 500, ""),
        bool("clipChip", true, "Recent clip in the suggestion bar"),
        bool("otpExpire", true, "One-time codes expire", "Codes are removed from the history after two minutes"),
        bool("toolbarAlways", false, "Always show the toolbar"),
        bool("gifOn", true, "GIF button", "Search GIFs through the server"),
        text("layout", "en_qwerty", "Current layout"),
        text("layouts", "en_qwerty", "Layouts in the language switch"),
        text("toolbarHidden", "", "Hidden toolbar buttons"),
    )

    private val byKey = defs.associateBy { it.key }

    fun init(store: PrefStore) {
        this.store = store
        values.clear()
        // The map is cleared first so a second init keeps nothing from the earlier store; only
        // keys defined in defs are loaded.
        for (d in defs) store.getString(d.key)?.let { values[d.key] = it }
    }

    fun def(key: String): SettingDef? = byKey[key]

    /** The stored value, else the default; "" for an unknown key. */
    fun raw(key: String): String = values[key] ?: byKey[key]?.default ?: ""

    /**
     * Any stored text other than exactly "true" reads as false.
     */
    fun bool(key: String): Boolean = raw(key) == "true"

    /**
     * A stored value that does not parse falls back to the default, then to 0 for an unknown key;
     * for example, "abc" for keyHeight gives 100.
     */
    fun int(key: String): Int = raw(key).toIntOrNull() ?: byKey[key]?.default?.toIntOrNull() ?: 0

    fun int_(key: String): Int = int(key)

    /**
     * Splits the comma list and drops blank entries: "en_qwerty, ,de" gives [en_qwerty, de].
     */
    fun enabledLayouts(): List<String> = raw("layouts").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Stores a value; null on success, else the reason it was refused. */
    fun set(key: String, value: String): String? {
        val d = byKey[key] ?: return "Unknown setting $key."
        // The trimmed value is what gets validated and stored, so " 12 " for clipboardDays is kept
        // as "12".
        val v = value.trim()
        when (d.type) {
            SType.Bool -> if (v != "true" && v != "false") return "$key is on or off: true or false."
            SType.Int -> {
                val n = v.toIntOrNull() ?: return "$key takes a whole number."
                // The bounds are inclusive: longPressMs accepts 150 and 800 but not 149.
                if (n !in d.min..d.max) return "$key must be from ${d.min} to ${d.max}${d.unit}."
            }
            SType.Choice -> if (v !in d.options) return "$key must be one of ${d.options.joinToString("/")}."
            // Only layouts is checked: a value like " , " is refused, while other text settings
            // accept anything, even an empty string.
            SType.Text -> if (key == "layouts" && v.split(',').all { it.isBlank() }) return "$key needs at least one layout."
        }
        // The state map is updated first so rows that read it redraw, then the value is written
        // through to the store.
        values[key] = v
        store?.setString(key, v)
        return null
    }

    fun reset(key: String) {
        // Unknown keys are ignored, so nothing outside defs is removed from the file.
        if (byKey[key] == null) return
        values.remove(key)
        store?.remove(key)
    }
}
