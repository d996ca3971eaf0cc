/*
 * Runs the GIF and translation API clients against a local KeelServer that is started before each
 * test and stopped after it. The first test builds an ApiClient whose token supplier returns null
 * and checks that the 401 this produces becomes the same message in both GifApi and TranslateApi.
 * The second test covers search, trending, paging by the next cursor, downloading into the GIF
 * cache, reuse of a cached file, and translation in both directions along with its error message.
 */
package `fun`.harshit.keelkeyboard.gif

import core.ApiClient
import core.ApiException
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.translate.TranslateApi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.KeelServer

@RunWith(RobolectricTestRunner::class)
class ServerApisTest {
    private val server = KeelServer()

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    @Test
    fun withoutATokenTheUserSeesThe401Message() {
        val app = RuntimeEnvironment.getApplication()
        // The third argument supplies the token; returning null means requests are sent without
        // one.
        val noToken = ApiClient({ "device" }, app.cacheDir, { null })
        val e = runCatching { noToken.fetchJson("/actions/gif/trending?limit=24") }.exceptionOrNull() as ApiException
        assertEquals(401, e.code)
        assertEquals("No server token. Open Keel (the launcher) or the companion app once.", GifApi.message(e))
        assertEquals("No server token. Open Keel (the launcher) or the companion app once.", TranslateApi.message(e))
    }

    @Test
    fun gifSearchPagesDownloadAndTranslation() = runBlocking {
        // The local server returns two results for happy and none for zebra, each on a single page
        // with no next cursor.
        val found = GifApi.search("happy")
        assertEquals(listOf("party", "dance"), found.items.map { it.id })
        assertNull(found.next)
        assertTrue(GifApi.search("zebra").items.isEmpty())

        val first = GifApi.trending()
        // The default trending request gets all eight items on one page.
        assertEquals(8, first.items.size)
        assertNull(first.next)
        // With a limit of 3, the next cursor from the first page fetches items four to six of the
        // full trending list.
        val page = KbEnv.api.fetchJson("/actions/gif/trending?limit=3").let(GifApi::parse)
        val next = KbEnv.api.fetchJson("/actions/gif/trending?limit=3&pos=${page.next}").let(GifApi::parse)
        assertEquals(first.items.drop(3).take(3).map { it.id }, next.items.map { it.id })

        val file = GifApi.download(found.items[0])
        // Downloads are cached under gifs/ in the cache directory, named by the item id.
        assertEquals(File(KbEnv.app.cacheDir, "gifs/party.gif"), file)
        // The first six bytes are the GIF89a header.
        assertEquals("GIF89a", String(file.readBytes().copyOf(6)))
        // The cached file is reused, not fetched again.
        file.writeText("cached")
        assertEquals("cached", GifApi.download(found.items[0]).readText())

        assertEquals("hola, mi amigo!", TranslateApi.translate("hello, my friend!", "es"))
        assertEquals("hello friend", TranslateApi.translate("hola amigo", "en"))
        // An unsupported target language fails, and message gives the generic translation error.
        val e = runCatching { TranslateApi.translate("hello", "xx") }.exceptionOrNull()!!
        assertEquals("That text could not be translated", TranslateApi.message(e))
    }
}
