/*
 * Follows voice typing from the tools panel. The service starts VoiceActivity with the keyboard's
 * language, and VoiceActivity asks the speech recogniser for a result using a regional tag. The
 * returned text is then typed into the field. With activity resolution checked, the same start
 * reports that no recogniser exists.
 */
package `fun`.harshit.keelkeyboard.ime

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import `fun`.harshit.keelkeyboard.ImeHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // Robolectric records the intent instead of starting the activity.
        val started = shadowOf(h.service).nextStartedActivity
        assertEquals(VoiceActivity::class.java.name, started.component?.className)
        assertEquals("en", started.getStringExtra("locale"))

        val voice = Robolectric.buildActivity(VoiceActivity::class.java, started).setup().get()
        val asked = shadowOf(voice).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        assertEquals("en-IN", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello there"))
        // Feeds the recogniser's answer back as if the recogniser had returned it.
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, heard)
        h.idle(400)
        assertEquals("hello there", h.text)

        // With no recogniser on the phone the keyboard says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Robolectric.buildActivity(VoiceActivity::class.java, started).setup()
        h.idle()
        assertEquals("No speech recogniser on this phone", h.ctl.notice)
    }
}
