// Stand-in for the app's backend (BuildConfig.BASE_URL), which can't be had here: a small HTTPS
// server that issues device tokens, searches a catalog of placeholder GIFs (gifs/, plain shapes)
// by the query, serves those GIFs, and translates word by word from a small table. Every reply is
// computed from the request. The start command and the tests that need it run it on port 443; the
// JVM's hosts file (hosts) points the server's name at this machine and trust.p12 trusts its
// self-signed certificate (server.p12).
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class KeelServer(private val dir: File = File("stubs/server"), private val host: String = "api.example") {
    private class Gif(val id: String, val title: String, val tags: List<String>)

    private val catalog = listOf(
        Gif("wave", "Hello wave", listOf("hello", "hi", "wave", "greeting")),
        Gif("thanks", "Thank you", listOf("thanks", "thank", "grateful")),
        Gif("party", "Party time", listOf("party", "celebrate", "birthday", "happy")),
        Gif("cat", "Curious cat", listOf("cat", "animal", "cute")),
        Gif("love", "Love you", listOf("love", "heart", "cute")),
        Gif("sleep", "Good night", listOf("sleep", "night", "tired")),
        Gif("dance", "Happy dance", listOf("dance", "happy", "party")),
        Gif("coffee", "Coffee first", listOf("coffee", "morning", "tired")),
    )

    /** English words by target language; a translation to English reads the tables backwards. */
    private val table: Map<String, Map<String, String>> = mapOf(
        "hi" to mapOf("hello" to "नमस्ते", "thank" to "धन्यवाद", "thanks" to "धन्यवाद", "you" to "आप", "water" to "पानी",
            "food" to "खाना", "home" to "घर", "friend" to "दोस्त", "good" to "अच्छा", "yes" to "हाँ", "no" to "नहीं"),
        "es" to mapOf("hello" to "hola", "thank" to "gracias", "thanks" to "gracias", "you" to "tú", "water" to "agua",
            "food" to "comida", "home" to "casa", "friend" to "amigo", "good" to "bueno", "yes" to "sí", "no" to "no",
            "morning" to "mañana", "my" to "mi", "is" to "es", "the" to "el"),
        "fr" to mapOf("hello" to "bonjour", "thank" to "merci", "thanks" to "merci", "you" to "vous", "water" to "eau",
            "food" to "nourriture", "home" to "maison", "friend" to "ami", "good" to "bon", "yes" to "oui", "no" to "non"),
        "de" to mapOf("hello" to "hallo", "thank" to "danke", "thanks" to "danke", "you" to "du", "water" to "Wasser",
            "food" to "Essen", "home" to "Haus", "friend" to "Freund", "good" to "gut", "yes" to "ja", "no" to "nein"),
    )

    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private var server: HttpsServer? = null

    fun start(port: Int = 443): KeelServer {
        val ks = KeyStore.getInstance("PKCS12").apply {
            FileInputStream(File(dir, "server.p12")).use { load(it, PASS) }
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASS) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(InetAddress.getByName(host), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val q = query(ex.requestURI)
        when {
            path == "/device/register" && ex.requestMethod == "POST" -> register(ex)
            path.startsWith("/gifs/") -> {
                val f = File(dir, "gifs/" + path.removePrefix("/gifs/").filter { it.isLetterOrDigit() || it == '.' })
                if (f.isFile) send(ex, 200, f.readBytes(), "image/gif") else error(ex, 404, "No such GIF")
            }
            !authorised(ex) -> {}
            path == "/actions/gif/trending" -> gifs(ex, catalog, q)
            path == "/actions/gif/search" -> {
                val words = q["q"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
                gifs(ex, catalog.filter { g -> words.isNotEmpty() && words.all { w -> w in g.title.lowercase() || g.tags.any { it.startsWith(w) } } }, q)
            }
            path == "/actions/info/translate" -> translate(ex, q["text"].orEmpty(), q["to"].orEmpty())
            else -> error(ex, 404, "Not found")
        }
    }

    private fun register(ex: HttpExchange) {
        val body = runCatching { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()) as JsonObject }.getOrNull()
        val device = (body?.get("deviceId") as? JsonPrimitive)?.contentOrNull
        if (device.isNullOrBlank()) return error(ex, 400, "deviceId is required")
        val token = UUID.randomUUID().toString()
        tokens.add(token)
        json(ex, 200, buildJsonObject { put("token", token) })
    }

    /** 401 without a token, 403 for one this server did not issue. */
    private fun authorised(ex: HttpExchange): Boolean {
        val auth = ex.requestHeaders.getFirst("Authorization") ?: run { error(ex, 401, "No token"); return false }
        if (auth.removePrefix("Bearer ") !in tokens) { error(ex, 403, "Unknown token"); return false }
        return true
    }

    private fun gifs(ex: HttpExchange, found: List<Gif>, q: Map<String, String>) {
        val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 50) ?: 24
        val from = q["pos"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val page = found.drop(from).take(limit)
        json(ex, 200, buildJsonObject {
            putJsonArray("items") {
                for (g in page) add(buildJsonObject {
                    val file = File(dir, "gifs/${g.id}.gif").readBytes()
                    put("id", g.id)
                    put("title", g.title)
                    put("previewUrl", "https://$host/gifs/${g.id}.gif")
                    put("url", "https://$host/gifs/${g.id}.gif")
                    // The GIF header holds the width and height, little-endian, at bytes 6 to 9.
                    put("width", (file[6].toInt() and 255) or ((file[7].toInt() and 255) shl 8))
                    put("height", (file[8].toInt() and 255) or ((file[9].toInt() and 255) shl 8))
                })
            }
            if (from + limit < found.size) put("next", (from + limit).toString())
        })
    }

    private fun translate(ex: HttpExchange, text: String, to: String) {
        val words = if (to == "en") table.values.flatMap { it.entries }.associate { (en, w) -> w.lowercase() to en } else table[to]
        if (text.isBlank() || words == null) return error(ex, 400, "Cannot translate that")
        // Each word is looked up with its punctuation set aside; unknown words stay as they are.
        val out = Regex("\\p{L}+").replace(text) { m -> words[m.value.lowercase()] ?: m.value }
        json(ex, 200, buildJsonObject { put("translation", out) })
    }

    private fun query(uri: URI): Map<String, String> = uri.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(ex: HttpExchange, code: Int, msg: String) = json(ex, code, buildJsonObject { put("error", msg) })

    private fun json(ex: HttpExchange, code: Int, body: JsonObject) =
        send(ex, code, body.toString().toByteArray(), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private companion object {
        val PASS = "changeit".toCharArray()
    }
}
