/*
 * Checks the key area against its settings. Turning on the number row adds a working 7 key. A
 * fresh clip shows as a chip that pastes it, except in password fields. Split mode spreads the two
 * halves apart, and a number field opens the numpad with no gap keys.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.text.InputType
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.data.KbSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The key area follows the settings that shape it: number row, recent-clip chip, split, pads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyAreaTest {
    // The settings store lasts the whole run; the idle lets the UI dispatcher take the writes.
    @After fun resetSettings() {
        // Resets only the two keys these tests change.
        listOf("numberRow", "split").forEach { KbSettings.reset(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNumberRowShowsAndTypesADigit() {
        val h = ImeHarness(KeelImeService::class.java)
        assertFalse(h.has("7"))
        KbSettings.set("numberRow", "true")
        // Idles so the keyboard picks up the new setting before the tap.
        h.idle()
        h.tap("7")
        assertEquals("7", h.text)
    }

    @Test
    fun theRecentClipChipPastesTheClipButNotInPasswordFields() {
        val h = ImeHarness(KeelImeService::class.java)
        h.activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("t", "see you at noon"))
        h.idle()
        h.keyboard.clickText("see you at noon")
        assertEquals("see you at noon", h.text)
        // Torn down before the password harness starts, so only one service is live.
        h.service.onDestroy()

        val pw = ImeHarness(KeelImeService::class.java, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // In a password field the chip is not shown, even though the clip is still on the
        // clipboard.
        assertFalse(pw.has("Recent clip"))
    }

    @Test
    fun splitOnDrawsTwoHalves() {
        // Set before the harness is built, so the very first layout is already split.
        KbSettings.set("split", "on")
        val h = ImeHarness(KeelImeService::class.java)
        val r = h.centerOf("r").x
        val t = h.centerOf("t").x
        val y = h.centerOf("y").x
        // The t to y gap spans the split, so it must exceed twice the r to t spacing: with r to t
        // at 30 pixels, y must sit more than 60 pixels past t.
        assertTrue("r $r, t $t, y $y", y - t > 2 * (t - r))
    }

    @Test
    fun numberPadsHaveNoGapKeys() {
        val h = ImeHarness(KeelImeService::class.java, inputType = InputType.TYPE_CLASS_NUMBER)
        assertEquals("numpad", h.ctl.page)
        assertFalse(h.has("gap"))
        h.tap("0")
        assertEquals("0", h.text)
    }
}
