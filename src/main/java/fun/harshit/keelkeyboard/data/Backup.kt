/*
 * Builds a version-1 JSON backup from every setting's current value and the snippets' own export.
 * It restores one by passing each setting through KbSettings.set and the snippet array to the
 * snippet store's import.
 */
package `fun`.harshit.keelkeyboard.data

import `fun`.harshit.keelkeyboard.KbEnv
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Settings and snippets as one JSON file; clipboard history and learned words stay out. */
object Backup {
    fun export(): String = buildJsonObject {
        put("version", 1)
        put("settings", buildJsonObject { for (d in KbSettings.defs) put(d.key, KbSettings.raw(d.key)) })
        put("snippets", Json.parseToJsonElement(KbEnv.snippets.export()))
    }.toString()

    /** What was restored, as a message; null when [text] is not a backup. */
    fun restore(text: String): String? {
        val root = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return null
        val settings = root["settings"] as? JsonObject
        val snippets = root["snippets"] as? JsonArray
        // A file with neither section is not a backup; a file with only one section restores just
        // that part.
        if (settings == null && snippets == null) return null
        var n = 0
        for ((k, v) in settings.orEmpty()) {
            val s = (v as? JsonPrimitive)?.contentOrNull ?: continue
            // Values that set refuses, such as unknown keys or out-of-range numbers, are skipped
            // and not counted.
            if (KbSettings.set(k, s) == null) n++
        }
        // A negative count from import becomes 0, as does an absent snippets section.
        val m = snippets?.let { KbEnv.snippets.`import`(it.toString()) }?.coerceAtLeast(0) ?: 0
        return "Restored $n settings and $m snippets"
    }
}
