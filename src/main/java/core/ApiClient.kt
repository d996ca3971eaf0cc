package core

import `fun`.harshit.keelkeyboard.BuildConfig
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Blocking JSON calls to the app's server, sending the device id and its token. */
class ApiClient(private val id: () -> String, cacheDir: File, private val token: () -> String?) {
    private val client = http.newBuilder().cache(Cache(cacheDir, 5L * 1024 * 1024)).build()

    /** GETs [path] (with its query) and returns the reply as JSON; a body that isn't JSON comes back as a string. */
    fun fetchJson(path: String): JsonElement {
        val req = Request.Builder().url(BuildConfig.BASE_URL + path).header("X-Device-Id", id())
        token()?.let { req.header("Authorization", "Bearer $it") }
        return client.newCall(req.build()).execute().use { res -> json(res) }
    }

    fun fetch(path: String): JsonElement = fetchJson(path)

    companion object {
        internal val http = OkHttpClient()

        /** The body as JSON; a status outside 2xx throws [ApiException] with the server's error text. */
        internal fun json(res: Response): JsonElement {
            val text = res.body?.string().orEmpty()
            val el = runCatching { Json.parseToJsonElement(text) }.getOrElse { JsonPrimitive(text) }
            if (!res.isSuccessful) {
                val msg = ((el as? JsonObject)?.get("error") as? JsonPrimitive)?.contentOrNull ?: text.ifBlank { res.message }
                throw ApiException(msg, res.code)
            }
            return el
        }
    }
}
