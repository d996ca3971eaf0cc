/*
 * Types three letters and opens the cursor panel, then checks that Select all covers 0 to 3, Cut
 * empties the field and Paste brings the text back.
 */
package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CursorPanelTest {
    @Test
    fun selectAllCutAndPasteActOnTheField() {
        val h = ImeHarness(KeelImeService::class.java)
        h.type("abc")
        h.tap("Show tools")
        h.tap("Cursor and selection")
        h.tap("Select all")
        assertEquals(0, h.field.selectionStart)
        assertEquals(3, h.field.selectionEnd)
        h.tap("Cut")
        assertEquals("", h.text)
        h.tap("Paste")
        assertEquals("abc", h.text)
    }
}
