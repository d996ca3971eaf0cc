/*
 * Drives the main typing paths through a harness. It covers letter taps with Shift and Caps lock,
 * Delete, the field's Send action, suggestions, autocorrect and its undo, and snippet expansion.
 * It also covers a glide stroke, a long-press accent popup and the Language key, with a service
 * subclass counting switchKeyboard calls for that last step.
 */
package `fun`.harshit.keelkeyboard.ime

import android.view.inputmethod.EditorInfo
import androidx.compose.ui.geometry.Offset
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.snippets.Snippet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTypingTest {
    class SwitchRecordingIme : KeelImeService() {
        var switched = 0
        /**
         * Counts the call, then calls super, so the switch still happens.
         */
        override fun switchKeyboard() { switched++; super.switchKeyboard() }
    }

    @Test
    fun wordsShiftCapsLockAndBackspace() {
        val h = ImeHarness(KeelImeService::class.java)
        h.type("hello")
        assertEquals("hello", h.text)
        h.type("Ab")
        assertEquals("helloAb", h.text)
        // Two Shift taps lock caps, so both letters come out upper case; the next single tap
        // releases it.
        h.tap("Shift"); h.tap("Shift"); h.type("CD")
        assertEquals(ShiftState.Caps, h.ctl.shift)
        h.tap("Shift"); h.type("e")
        assertEquals("helloAbCDe", h.text)
        // The two taps remove the e, then the D.
        h.tap("Delete"); h.tap("Delete")
        assertEquals("helloAbC", h.text)
    }

    @Test
    fun enterPerformsTheFieldsAction() {
        val h = ImeHarness(KeelImeService::class.java, imeOptions = EditorInfo.IME_ACTION_SEND)
        var action = -1
        h.field.setOnEditorActionListener { _, id, _ -> action = id; true }
        h.tap("Send")
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
    }

    @Test
    fun suggestionsAutocorrectAndSnippets() {
        val h = ImeHarness(KeelImeService::class.java)
        h.type("hel")
        h.idle(100)
        assertTrue(h.has("Suggestion hello"))
        h.tap("Suggestion hello")
        // A picked suggestion replaces the partial word and adds a space.
        assertEquals("hello ", h.text)

        h.type("becuase ")
        assertEquals("hello because ", h.text)
        h.tap("Delete")
        // Delete right after an autocorrect restores the typed word and drops the space.
        assertEquals("hello becuase", h.text)

        KbEnv.snippets.put(Snippet("zaddr", "12 Long Road"))
        h.type(" zaddr ")
        // The space after the trigger expands the snippet, and no space is added after the
        // expansion.
        assertEquals("hello becuase 12 Long Road", h.text)
    }

    @Test
    fun glideLongPressAndGlobe() {
        val h = ImeHarness(SwitchRecordingIme::class.java)
        val path = "hello".map { h.centerOf(it.toString()) }
        // Six points for each letter pair plus the final one: the 4 pairs in "hello" give 25
        // points, sent 10 ms apart.
        val points = path.zipWithNext { a, b -> (0 until 6).map { i -> a + (b - a) * (i / 6f) } }.flatten() + path.last()
        h.stroke(points, stepMs = 10)
        h.idle(200)
        assertEquals("hello ", h.text)

        val e = h.centerOf("e")
        h.down(e, holdMs = 500)
        val alts = h.ctl.alts!!
        assertEquals(listOf("é", "è", "ê", "ë"), alts.items.filter { it != "3" })
        // Centre of the è cell: the left edge plus cellW times its index plus a half.
        val second = Offset(alts.left + alts.cellW * (alts.items.indexOf("è") + 0.5f), e.y)
        h.move(second)
        h.up(second)
        assertNull(h.ctl.alts)
        // The glide left a trailing space, so the accent follows it.
        assertEquals("hello è", h.text)

        h.tap("Language")
        assertEquals(1, h.service.switched)
    }
}
