/*
 * Translates text through a server route and pulls the translated string out of whatever JSON
 * shape comes back. translate first registers the device when it has no token, cuts the text to
 * MAX_CHARS, URL-encodes both parameters and fetches on the IO dispatcher. parse then searches the
 * response. If nothing is found, an ApiException with status 502 is thrown, which message turns
 * into user-facing text.
 */
package `fun`.harshit.keelkeyboard.translate

import `fun`.harshit.keelkeyboard.KbEnv
import core.ApiException
import core.DeviceIdentity
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object TranslateApi {
    const val UNAVAILABLE = "Translation is not available right now"
    const val MAX_CHARS = 500

    /**
     * Language code paired with its display name, each name written in its own script.
     */
    val languages = listOf(
        Pair("en", "English"),
        Pair("hi", "हिन्दी"),
        Pair("es", "Español"),
        Pair("fr", "Français"),
        Pair("de", "Deutsch"),
        Pair("pt", "Português"),
        Pair("it", "Italiano"),
        Pair("ar", "العربية"),
        Pair("bn", "বাংলা"),
        Pair("ta", "தமிழ்"),
        Pair("te", "తెలుగు"),
        Pair("mr", "मराठी"),
        Pair("gu", "ગુજરાતી"),
        Pair("pa", "ਪੰਜਾਬੀ"),
        Pair("ur", "اردو"),
        Pair("ru", "Русский"),
        Pair("ja", "日本語"),
        Pair("ko", "한국어"),
        Pair("zh", "中文"),
    )

    /**
     * Non-ApiException errors and unlisted statuses fall back to UNAVAILABLE, so the 502 thrown by
     * translate also shows UNAVAILABLE.
     */
    fun message(e: Throwable): String {
        val api = e as? ApiException ?: return UNAVAILABLE
        return when (api.statusCode) {
            401 -> "No server token. Open Keel (the launcher) or the companion app once."
            403 -> "The server refused the token"
            400 -> "That text could not be translated"
            else -> UNAVAILABLE
        }
    }

    private val KEYS =
        listOf("translation", "translated", "translatedText", "translated_text", "text", "result", "output")

    /**
     * Returns only string primitives, trimmed. Numbers, booleans, JSON null and whitespace-only
     * strings give null.
     */
    private fun parsePrim(el: JsonElement?): String? {
        val p = el as? JsonPrimitive ?: return null
        if (!p.isString) return null
        val content = p.contentOrNull ?: return null
        val value = content.trim()
        return value.ifEmpty { null }
    }

    /**
     * Depth-first search: a bare string wins, arrays return their first element that parses, and
     * objects try KEYS in order before descending into containers. For example, {"data":{"text":"
     * hola "}} yields "hola".
     */
    fun parse(el: JsonElement): String? {
        parsePrim(el)?.let { return it }
        if (el is JsonArray) {
            for (item in el) {
                val found = parse(item)
                if (found != null) return found
            }
            return null
        }
        val obj = el as? JsonObject ?: return null
        for (key in KEYS) {
            parsePrim(obj[key])?.let { return it }
        }
        for (key in listOf("data", "result", "response")) {
            val child = obj[key] ?: continue
            // Primitive values under "data" or "response" are skipped here. A string "result" was
            // already caught by the KEYS loop.
            if (child is JsonObject || child is JsonArray)
                parse(child)?.let { return it }
        }
        return null
    }

    suspend fun translate(text: String, to: String): String {
        // Register the device first when it has no server token yet.
        withContext(Dispatchers.IO) {
            if (KbEnv.identity.token() == null) DeviceIdentity.register(KbEnv.identity)
        }
        // The limit applies to raw UTF-16 characters before encoding, so the encoded query can be
        // much longer than 500.
        val q = URLEncoder.encode(text.take(MAX_CHARS), "UTF-8")
        val client = KbEnv.api
        val route = "/actions/info/translate?text=$q&to=${URLEncoder.encode(to, "UTF-8")}"
        val json = withContext(Dispatchers.IO) { client.fetch(route) }
        return parse(json) ?: throw ApiException(UNAVAILABLE, 502)
    }
}
