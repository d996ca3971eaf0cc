/*
 * Drives the keyboard service through a test harness to check clipboard history. Copies made while
 * a password field has focus stay out of KbEnv.clips, and copies made elsewhere are recorded
 * newest first. The clipboard panel then pins, deletes, pastes and clears them. A second test
 * builds a ClipStore on a plain-text SecureFile with a queue run by hand, to show that a wipe
 * outlasts a write queued before it.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.clip.ClipStore
import `fun`.harshit.keelkeyboard.data.SecureFile
import `fun`.harshit.keelkeyboard.data.TextCipher
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipboardPanelTest {
    /**
     * Sets the system primary clip, then idles the harness so the service has reacted to the
     * change before any assertion runs.
     */
    private fun ImeHarness<*>.copy(text: String) {
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("t", text))
        idle()
    }

    @Test
    fun clipboardIsRecordedPastedAndClearedButNotFromPasswords() {
        val pw = ImeHarness(KeelImeService::class.java, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        pw.copy("hunter2 secret")
        assertTrue(KbEnv.clips.flow.value.none { it.text == "hunter2 secret" })
        // The password harness is torn down before the second one starts, so only one service is
        // running for the copies that follow.
        pw.service.onDestroy()

        val h = ImeHarness(KeelImeService::class.java)
        h.copy("keep this one")
        h.copy("482 913")
        val clips = KbEnv.clips.flow.value
        assertEquals(listOf("482 913", "keep this one"), clips.map { it.text })
        // The clip made of digits gets a nonzero expiry, while the plain sentence gets 0.
        assertTrue(clips[0].exp > 0 && clips[1].exp == 0L)

        h.tap("Show tools")
        h.tap("Clipboard")
        // The last assertion expects "keep this one" to survive Clear, so this pin has to land on
        // that clip.
        h.tap("Pin", nth = 1)
        h.copy("drop me")
        h.tap("Delete clip", nth = 1)
        assertTrue(KbEnv.clips.flow.value.none { it.text == "drop me" })
        h.keyboard.clickText("keep this one")
        h.idle()
        assertEquals("keep this one", h.text)
        h.keyboard.clickText("Clear")
        h.idle()
        // Clear takes effect only after this second tap on its confirmation.
        h.keyboard.clickText("Tap to confirm")
        assertEquals(listOf("keep this one"), KbEnv.clips.flow.value.map { it.text })
    }

    @Test
    fun aWipeAfterAQueuedWriteLeavesNoHistory() {
        val plain = object : TextCipher {
            override fun encrypt(plain: ByteArray) = plain
            override fun decrypt(blob: ByteArray) = blob
        }
        val file = SecureFile(File(RuntimeEnvironment.getApplication().filesDir, "clips.bin"), plain)
        val queued = ArrayList<Runnable>()
        // Writes go to the lambda, which only collects them, so the write queued by add can be run
        // by hand after the wipe.
        val store = ClipStore(file, { queued.add(it) })
        store.add("old clip")
        store.wipeFile()
        queued.forEach { it.run() }
        // A fresh store reading the same file must find nothing, which shows the late write did
        // not bring the wiped clip back.
        assertTrue(ClipStore(file).flow.value.isEmpty())
    }
}
