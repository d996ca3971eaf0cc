package `fun`.harshit.keelkeyboard.ime

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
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
class TranslatePanelTest {
    private val server = KeelServer()

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    @Test
    fun theTypedTextIsTranslatedAndReplacedInTheChosenLanguage() {
        val h = ImeHarness(KeelImeService::class.java)
        h.type("hello friend")
        h.tap("Show tools")
        h.tap("Translate")
        h.keyboard.clickText("Español")
        val until = System.currentTimeMillis() + 20_000
        fun shows(t: String) = h.keyboard.composeNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
        while (!shows("hola amigo") && System.currentTimeMillis() < until) { Thread.sleep(100); h.idle() }
        h.keyboard.clickText("Replace")
        h.idle()
        assertEquals("hola amigo", h.text)
        assertEquals("es", KbEnv.store.getString("translate_to"))
    }
}
