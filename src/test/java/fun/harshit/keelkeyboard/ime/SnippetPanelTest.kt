/*
 * Saves a snippet whose body holds {day}, inserts it from the snippet panel, and expects the
 * placeholder to be replaced by today's full weekday name in the default locale.
 */
package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.snippets.Snippet
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SnippetPanelTest {
    @Test
    fun aSnippetIsInsertedWithItsPlaceholdersFilled() {
        KbEnv.snippets.put(Snippet("sig", "Sent on {day}"))
        val h = ImeHarness(KeelImeService::class.java)
        h.tap("Show tools")
        h.tap("Snippets")
        h.keyboard.clickText("sig")
        h.idle()
        // On a Monday in an English locale, this expects "Sent on Monday".
        assertEquals("Sent on " + LocalDate.now().dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()), h.text)
    }
}
