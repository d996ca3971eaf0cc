/*
 * Runs the translate panel against a local KeelServer. Typed text is translated to Spanish,
 * Replace swaps it into the field and the chosen language is stored. A selection too long to send
 * whole has only its front translated.
 */
package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.composeTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.KeelServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslatePanelTest {
    // One server for the class, started inside the first test: the token it issues is kept for the next.
    companion object {
        /**
         * by lazy starts the server on first access and keeps it for the rest of the class.
         */
        private val server by lazy { KeelServer().start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Reading the property is what starts the server.
     */
    @Before fun start() { server }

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
        // The chosen target language is stored as its code.
        assertEquals("es", KbEnv.store.getString("translate_to"))
    }

    @Test
    fun aSelectionPastTheLimitKeepsItsUntranslatedRest() {
        val h = ImeHarness(KeelImeService::class.java)
        // Fifty repeats make 650 characters, all of which are selected below.
        h.field.setText("hello friend ".repeat(50))
        h.field.selectAll()
        h.tap("Show tools")
        h.tap("Translate")
        h.keyboard.clickText("Español")
        h.waitUntil { h.keyboard.composeTexts().any { it.startsWith("hola amigo") } }
        h.keyboard.clickText("Replace")
        h.idle()
        assertTrue(h.text.startsWith("hola amigo hola"))
        // The last 150 characters, "friend " followed by eleven whole repeats, stay untranslated.
        assertTrue(h.text.endsWith("friend " + "hello friend ".repeat(11)))
    }
}
