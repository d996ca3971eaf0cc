package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTypingTest {
    @Test
    fun aTypedWordLandsInTheField() {
        val h = ImeHarness(KeelImeService::class.java)
        h.type("hello")
        assertEquals("hello", h.text)
    }
}
