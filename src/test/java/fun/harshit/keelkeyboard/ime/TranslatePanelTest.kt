package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.composeTexts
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
        h.waitUntil { "hola amigo" in h.keyboard.composeTexts() }
        h.keyboard.clickText("Replace")
        h.idle()
        assertEquals("hola amigo", h.text)
        assertEquals("es", KbEnv.store.getString("translate_to"))
    }
}
