package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceTest {
    @Test
    fun voiceStartsTheRecogniserAndItsResultIsTyped() {
        val h = ImeHarness(KeelImeService::class.java)
        h.tap("Show tools")
        h.tap("Voice typing")
        val started = shadowOf(h.service).nextStartedActivity
        assertEquals(VoiceActivity::class.java.name, started.component?.className)
        assertEquals("en", started.getStringExtra("locale"))

        VoiceBridge.deliver("hello there")
        h.idle(400)
        assertEquals("hello there", h.text)
        VoiceBridge.fail("No speech recogniser on this phone")
        h.idle()
        assertEquals("No speech recogniser on this phone", h.ctl.notice)
    }
}
