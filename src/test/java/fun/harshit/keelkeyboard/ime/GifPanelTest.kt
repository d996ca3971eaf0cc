/*
 * Runs a local KeelServer around each test and opens the GIF panel. Once the GIF described as
 * Hello wave has loaded, it clicks it. The field takes no images, so the test expects the GIF's
 * link in the field and a notice saying so.
 */
package `fun`.harshit.keelkeyboard.ime

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.composeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.KeelServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifPanelTest {
    private val server = KeelServer()

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    @Test
    fun aTappedGifIsPastedAsALinkWhereTheFieldTakesNoImages() {
        val h = ImeHarness(KeelImeService::class.java)
        h.tap("Show tools")
        h.tap("GIF")
        // Looks the GIF up by content description on every call, because it appears only after the
        // server answers.
        fun gif() = h.keyboard.composeNodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Hello wave") == true
        }
        h.waitUntil { gif() != null }
        // Runs the node's click action straight from its semantics instead of sending a touch.
        gif()!!.config[SemanticsActions.OnClick].action!!()
        h.waitUntil { h.text.isNotEmpty() }
        assertEquals("https://api.example/gifs/wave.gif", h.text)
        assertEquals("This app does not take GIFs, so the link was pasted", h.ctl.notice)
    }
}
