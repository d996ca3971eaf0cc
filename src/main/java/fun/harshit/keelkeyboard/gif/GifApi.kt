/*
 * Loads GIF pages from the server's trending and search actions, downloads a chosen GIF into a
 * cache, and turns failures into messages for the user. The trending and search paths build query
 * strings and go through fetch, which first ensures the device has a token, then runs
 * KbEnv.api.fetchJson off the main thread and passes the JSON to parse. Downloads use a separate
 * OkHttp client. Message maps exceptions from either path to text.
 */
package `fun`.harshit.keelkeyboard.gif

import core.ApiException
import core.DeviceIdentity
import `fun`.harshit.keelkeyboard.KbEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** GIF endpoints of the Keel server. */
object GifApi {

    /**
     * Used only by download; page requests go through KbEnv.api instead.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** Requests a server token when the identity has none yet. */
    private suspend fun ensureToken() {
        withContext(Dispatchers.IO) {
            // The token check and request both run on the IO dispatcher, since either may block.
            if (KbEnv.identity.token() == null) DeviceIdentity.requestToken(KbEnv.identity)
        }
    }

    private suspend fun fetch(path: String): GifPage {
        // Runs before every page request, so a missing token is requested first.
        ensureToken()
        return parse(withContext(Dispatchers.IO) { KbEnv.api.fetchJson(path) })
    }

    /**
     * The pos value is the next cursor from an earlier GifPage; for example, "abc" gives
     * "/actions/gif/trending?limit=24&pos=abc".
     */
    suspend fun trending(pos: String? = null) =
        fetch("/actions/gif/trending?limit=24" + posQ(pos))

    /**
     * The query is form-encoded, so "cat gifs" becomes "q=cat+gifs".
     */
    suspend fun search(q: String, pos: String? = null) =
        fetch("/actions/gif/search?q=" + URLEncoder.encode(q, "UTF-8") + "&limit=24" + posQ(pos))

    /**
     * A null or empty cursor adds nothing, which requests the first page.
     */
    private fun posQ(pos: String?) =
        if (pos.isNullOrEmpty()) "" else "&pos=" + URLEncoder.encode(pos, "UTF-8")

    /** Downloads a GIF into the keyboard cache, dropping cached files older than a day. Returns the file. */
    suspend fun download(item: GifItem): File = withContext(Dispatchers.IO) {
        // Only https GIF links are fetched.
        require(item.url.startsWith("https://")) { "Only https GIF links are used" }
        val dir = File(KbEnv.app.cacheDir, "gifs").apply { mkdirs() }
        // The cutoff is 86,400,000 ms before now.
        val cutoff = System.currentTimeMillis() - 24 * 60 * 60 * 1000
        // Pruning runs on every download before the cache lookup, so a stale copy of this same GIF
        // is removed and fetched again.
        dir.listFiles()?.forEach { if (it.lastModified() < cutoff) it.delete() }
        // For example, id "a/b c!" becomes "abc.gif". Ids with no allowed characters all map to
        // "gif.gif".
        val name = item.id.filter { it.isLetterOrDigit() || it == '_' || it == '-' }
            .take(60).ifEmpty { "gif" } + ".gif"
        val file = File(dir, name)
        // A cache hit skips the network, and zero-length files are downloaded again.
        if (file.exists() && file.length() > 0) return@withContext file
        http.newCall(Request.Builder().url(item.url).build()).execute().use { res ->
            if (!res.isSuccessful) throw ApiException("The GIF could not be downloaded (${res.code})", res.code)
            val body = res.body ?: throw ApiException("Empty GIF", 0)
            // Writing to a .part file first keeps a partial download from ever matching the cache
            // check above.
            val tmp = File(dir, "${file.name}.part")
            var bytes = 0L
            body.byteStream().use { input ->
                FileOutputStream(tmp).use { out ->
                    val buf = ByteArray(16 * 1024)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        bytes += n
                        // The cap is 10,485,760 bytes. It is checked before the chunk is written,
                        // and the partial file is deleted.
                        if (bytes > 10 * 1024 * 1024) {
                            tmp.delete()
                            throw ApiException("The GIF is too large", 0)
                        }
                        out.write(buf, 0, n)
                    }
                }
            }
            // Renamed only after both streams have closed.
            tmp.renameTo(file)
        }
        file
    }

    /**
     * Malformed input never throws here: a non-object or missing items gives an empty page with no
     * cursor, and entries without a url are dropped. A missing id or previewUrl falls back to the
     * url, a missing title to empty, and missing sizes to 0.
     */
    fun parse(el: JsonElement): GifPage {
        // Yields null for a missing key, a non-primitive, or JSON null.
        fun JsonElement?.str(): String? = (this as? JsonPrimitive)?.contentOrNull
        val obj = el as? JsonObject ?: return GifPage(emptyList(), null)
        val array = obj["items"] as? JsonArray ?: return GifPage(emptyList(), null)
        val items = array.mapNotNull { e ->
            val o = e as? JsonObject ?: return@mapNotNull null
            val url = o["url"].str() ?: return@mapNotNull null
            GifItem(
                id = o["id"].str() ?: url,
                title = o["title"].str().orEmpty(),
                previewUrl = o["previewUrl"].str() ?: url,
                url = url,
                width = (o["width"] as? JsonPrimitive)?.intOrNull ?: 0,
                height = (o["height"] as? JsonPrimitive)?.intOrNull ?: 0,
            )
        }
        // An empty cursor counts as absent, so null means there are no more pages.
        val next = obj["next"].str()?.takeIf { it.isNotEmpty() }
        return GifPage(items, next)
    }

    /**
     * Order matters: the Giphy 404 check must come before the generic 404 case.
     */
    fun message(e: Throwable): String = when {
        // A 404 that mentions GIPHY means the server has no Giphy key.
        e is ApiException && e.code == 404 && (e.message ?: "").contains("GIPHY", ignoreCase = true) ->
            "GIF search needs a Giphy key on the server"
        e is ApiException && e.code == 404 -> "GIF search is not on the server yet"
        e is ApiException && e.code == 401 -> "No server token. Open Keel (the launcher) or the companion app once."
        e is ApiException && e.code == 403 -> "The server refused the token"
        // Any other exception with a non-blank message shows that message as is.
        e.message.isNullOrBlank() -> "GIFs could not be loaded"
        else -> e.message!!
    }
}
