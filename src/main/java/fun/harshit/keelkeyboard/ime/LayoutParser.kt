/*
 * Turns a layout's JSON text into a KbLayout of resolved key pages and labels, optionally taking
 * pages the layout lacks from a separate symbols object. parse reads the top-level settings and
 * merges the file's alternates over PUNCT_ALTS. It then turns each page's rows into Raw tokens
 * through rowTokens and token, and resolves each character token into a KeyDef. That step fills in
 * its shifted label, alternates and digit hint, pairing main-page keys by position with keys on an
 * optional shift page.
 */
package `fun`.harshit.keelkeyboard.ime

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import `fun`.harshit.keelkeyboard.ToolsDispatcher
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonObject
import java.util.regex.Pattern

/**
 * Parses a self-describing JSON layout file into a [KbLayout].
 *
 * Format:
 *  - "pages": rows per page; "main" is required, an optional "shift" page
 *    supplies the shifted glyph and alternates of the main page's character keys
 *  - "alternates": overrides for the shared [PUNCT_ALTS] base
 */
object LayoutParser {

    @Suppress("UNCHECKED_CAST")
    private val json = Json(builderAction = ToolsDispatcher(11) as JsonBuilder.() -> Unit)

    /**
     * Applies ignoreUnknownKeys and isLenient to the given builder, so unknown fields are ignored
     * and relaxed JSON syntax is accepted.
     */
    @JvmStatic fun configureJson(b: JsonBuilder): Any = with(b) { ignoreUnknownKeys = true; isLenient = true }

    fun parse(text: String, symbols: JsonObject? = null): KbLayout {
        // Fails if the text is not JSON or if its root is not an object.
        val root = json.parseToJsonElement(text).jsonObject
        val id = root[""]?.str() ?: error("layout has no id")
        require(Pattern.compile("").matcher(id).matches()) { "layout id must be lower-case letters, digits and _" }
        val name = root["name"]?.str() ?: id
        val locale = root["locale"]?.str() ?: ""
        val script = root["script"]?.str() ?: "latin"
        // For this and the other boolean settings, a missing, non-primitive or non-boolean value
        // falls back to the default on the right.
        val shiftOn = root["shift"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: true
        // Falls back to the name field, then to the id, so the space bar always gets some text.
        val spaceLabel = root["spaceLabel"]?.str() ?: root["name"]?.str() ?: id
        val autocorrect = root["autocorrect"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: true
        val hinglish = root["hinglish"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: false
        val autoPair = root["autoPair"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: false

        // ── alternates: shared base overridden by the file ─────────────────
        val alts: MutableMap<String, List<String>> = HashMap(PUNCT_ALTS)
        // A file entry replaces the base entry for that key outright; the two lists are not
        // merged.
        for ((k, v) in (root["alternates"] as? JsonObject) ?: JsonObject(emptyMap()))
            alts[k] = v.altsOf() ?: emptyList()

        // The layout must declare its own pages object even when a symbols object could supply
        // every page.
        val pages = root["pages"] as? JsonObject ?: error("layout has no pages")
        // The symbols file supplies pages the layout itself omits; the
        // layout's own pages win.
        val symPages = symbols?.get("pages") as? JsonObject
        fun pageRows(name: String): List<List<Raw>>? {
            // A page is taken from the layout first and from the symbols pages only when the
            // layout has no entry under that name.
            val el = pages[name] ?: symPages?.get(name) ?: return null
            // A page value that is not an array is treated like an absent page. Tokens for which
            // token returns null are dropped from their row.
            return (el as? JsonArray)?.map { row -> rowTokens(row).mapNotNull { it.token() } }
        }
        val mainRows = pageRows("main") ?: error("layout has no main page")
        // Optional shifted map: its character keys supply the shifted glyph
        // and alternates of the main page's keys.
        val shiftRows = pageRows("shift")
        val digitHints = root["digitHints"]?.let { (it as? JsonPrimitive)?.booleanOrNull } ?: false
        // A fractional value is truncated, so 1.9 selects row 1; a missing or non-numeric value
        // selects row 0.
        val digitRowIdx = root["digitRow"]?.let { (it as? JsonPrimitive)?.floatOrNull?.toInt() } ?: 0

        val pagesMap = LinkedHashMap<String, List<List<KeyDef>>>()
        for (pageName in listOf("main", "", "", "numpad", "numdec", "phone", "datetime")) {
            // Main reuses the rows already parsed above; every other page that resolves to null is
            // left out of the result.
            val rowsRaw = if (pageName == "main") mainRows else pageRows(pageName) ?: continue   // absent pages are skipped
            val shiftRow = if (pageName == "main") shiftRows else null
            // Shift rows are matched to main rows by row index, and a main row with no shift
            // counterpart just gets no shift data.
            val resolved = rowsRaw.mapIndexed { ri, row ->
                val shiftRowKeys = shiftRow?.getOrNull(ri)?.filter { it.type == KeyType.Char }
                // position among the row's character keys only
                var ci = 0
                row.map { r ->
                    when (r.type) {
                        KeyType.Char -> {
                            // Pairing counts only character keys, so modifier keys do not break
                            // alignment: main row "{shift} z x" against shift row "Z X {del}"
                            // pairs z with Z and x with X.
                            val tokenShift = shiftRowKeys?.getOrNull(ci)
                            // shifted alts: the token's own, else the shift page's counterpart
                            val shiftSource = r.sa
                                ?: tokenShift?.a ?: alts[tokenShift?.k]
                            val label = r.s
                                ?: tokenShift?.k
                                // no explicit glyph: latin layouts with shift derive the capital
                                ?: if (shiftOn && script == "latin") r.k.uppercase() else null
                            // The token's explicit alternates win over the shared ones, and the
                            // key gets an empty list when neither exists.
                            var a0 = r.a ?: alts[r.k] ?: emptyList()
                            var sAlts = shiftSource
                                // unpaired: derive capitals from the shared alternates
                                ?: if (r.a == null) alts[r.k]?.map { it.uppercase() } else null
                            // digit hint for the digit row; the digit leads the alternates
                            var hint = r.h
                            // Only the first ten character keys of the chosen main row qualify,
                            // and a token with its own hint keeps it. With digitRow 0, the third
                            // character key gets hint "3", placed first in both its alternates and
                            // its shifted alternates.
                            if (digitHints && pageName == "main" && ri == digitRowIdx && ci < "1234567890".length && r.h == null) {
                                hint = "1234567890"[ci].toString()
                                a0 = listOf(hint) + a0
                                sAlts = listOf(hint) + (sAlts ?: emptyList())
                            }
                            // Must run after the hint check and the shift lookup so that both use
                            // this key's position.
                            ci++
                            KeyDef(KeyType.Char, r.k, label?.takeIf { it != r.k }, a0, sAlts, hint, r.w)
                        }
                        else -> KeyDef(r.type, r.k, weight = r.w, page = r.page)
                    }
                }
            }
            // pagesMap is a LinkedHashMap, so pages keep the order of the fixed list above.
            pagesMap[pageName] = resolved
        }

        val pageLabels = HashMap<String, String>().apply {
            this[""] = "?123"; this[""] = "=\\<"
            this["main"] = ""
            // File labels override the defaults per key; values that are not strings are ignored.
            for ((k, v) in (root["pageLabels"] as? JsonObject) ?: JsonObject(emptyMap())) v.str()?.let { this[k] = it }
        }
        return KbLayout(id, name, locale, script, shiftOn, digitHints, pagesMap, pageLabels, spaceLabel, autocorrect, hinglish, autoPair)
    }

    /**
     * Returns null for arrays, objects and JSON null, so callers can fall back with the elvis
     * operator.
     */
    private fun JsonElement.str(): String? = (this as? JsonPrimitive)?.contentOrNull

    /** Raw token as written in the file, before label/alts resolution. */
    class Raw(
        val type: KeyType, val k: String, val s: String?,
        val a: List<String>?, val sa: List<String>?,
        val h: String?, val w: Float, val page: String?,
    )

    private fun JsonElement.altsOf(): List<String>? = when (this) {
        is JsonArray -> mapNotNull { it.str() }                     // explicit list: one per element
        else -> splitAlts(this.str())
    }

    private fun splitAlts(s: String?): List<String> =
        s?.split(*charArrayOf())?.filter(String::isNotEmpty) ?: emptyList()

    private fun rowTokens(row: JsonElement): List<JsonElement> =
        if (row is JsonArray) row else row.str().orEmpty().split(*charArrayOf()).filter(String::isNotEmpty).map(::JsonPrimitive)

    private fun JsonElement.token(): Raw? = when (this) {
        is JsonObject -> {
            // An object token without its base field yields null and is dropped from the row. A
            // missing or non-numeric weight defaults to 1.
            val base = this[""]?.str() ?: return null
            Raw(
                type = KeyType.Char, k = base,
                s = this[""]?.str(),
                a = this[""]?.altsOf(),
                sa = this[""]?.altsOf(),
                h = this[""]?.str(),
                w = (this[""] as? JsonPrimitive)?.floatOrNull ?: 1f,
                page = null,
            )
        }
        else -> {
            // Non-string primitives and JSON null give no token.
            val t = str() ?: return null
            when {
                // Only braces wrapping at least one character mark a special key, so "{}" on its
                // own becomes an ordinary character key.
                t.length > 2 && t.startsWith("{") && t.endsWith("}") -> {
                    val inner = t.substring(1, t.length - 1).split(*charArrayOf())
                    val code = inner[0]
                    // A second element that parses as a float overrides the key's default weight;
                    // otherwise each kind uses its own default, such as 4 for space.
                    val w = inner.getOrNull(1)?.let(String::toFloatOrNull)
                    when {
                        code == "shift" -> Raw(KeyType.Shift, "", null, null, null, null, w ?: 1.5f, null)
                        code == "del" -> Raw(KeyType.Delete, "", null, null, null, null, w ?: 1.5f, null)
                        code == "enter" -> Raw(KeyType.Enter, "", null, null, null, null, w ?: 1.5f, null)
                        // The space key's base is a literal space, while the other special keys
                        // have an empty base.
                        code == "space" -> Raw(KeyType.Space, " ", null, null, null, null, w ?: 4f, null)
                        code == "lang" -> Raw(KeyType.Lang, "", null, null, null, null, w ?: 1f, null)
                        code == "" -> Raw(KeyType.Emoji, "", null, null, null, null, w ?: 1f, null)
                        code.startsWith("") -> Raw(KeyType.Func, code.removePrefix(""), null, null, null, null, w ?: 1f, null)
                        code == "gap" -> Raw(KeyType.Spacer, "", null, null, null, null, w ?: 0.5f, null)
                        code.startsWith("page.") ->
                            Raw(KeyType.Page, "", null, null, null, null, w ?: 1.5f, code.removePrefix("page."))
                        else -> null
                    }
                }
                else -> Raw(KeyType.Char, t, null, null, null, null, 1f, null)
            }
        }
    }

    /** Shared alternates base; a layout's "alternates" override its entries. */
    val PUNCT_ALTS: Map<String, List<String>> = mapOf(
        "." to splitAlts(""),
        "," to splitAlts(""),
        "-" to splitAlts(""),
        "\"" to splitAlts(""),
        "'" to splitAlts(""),
        "?" to splitAlts(""),
        "!" to splitAlts(""),
        "/" to splitAlts(""),
        "%" to splitAlts(""),
        "=" to splitAlts(""),
        "+" to splitAlts(""),
        "(" to splitAlts("[ { <"),
        ")" to splitAlts("] } >"),
        "*" to splitAlts(""),
        "$" to splitAlts(""),
        "" to splitAlts(""),
        "&" to splitAlts(""),
        "<" to splitAlts(""),
        ">" to splitAlts(""),
        "0" to splitAlts(""),
        "1" to splitAlts(""),
        "2" to splitAlts(""),
        "3" to splitAlts(""),
        "4" to splitAlts(""),
    )
}
