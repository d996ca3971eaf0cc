/*
 * Smoke-tests the app's Compose UI under Robolectric with native graphics. The settings activity
 * and each keyboard panel must compose and draw. The shared button, toggle row and dialog
 * components must each deliver their callback when clicked.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.SettingsActivity
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.composeNodes
import `fun`.harshit.keelkeyboard.emoji.EmojiRepo
import `fun`.harshit.keelkeyboard.ime.KeelImeService
import `fun`.harshit.keelkeyboard.ime.PanelKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiLibraryTest {
    private fun drawn(v: View): Bitmap {
        // The bitmap takes the view's current laid-out size. Bitmap.createBitmap throws when
        // either dimension is zero, so a view that was never measured fails the test here.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        return b
    }

    @Test
    fun settingsScreenAndEveryPanelComposeAndDraw() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Lets the first composition finish before the Compose nodes are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.window.decorView.composeNodes().isNotEmpty())
        drawn(settings.window.decorView)

        val h = ImeHarness(KeelImeService::class.java)
        // The emoji list is read before its panel opens, so the panel is not left loading.
        EmojiRepo.ensure()
        // Blocks until an empty task submitted to KbEnv.io has completed.
        KbEnv.io.submit {}.get()
        // Each panel kind except None is opened in turn, and the kind's name labels any failed
        // height check.
        for (kind in PanelKind.entries - PanelKind.None) {
            h.ctl.openPanel(kind)
            h.idle(100)
            assertTrue(kind.name, h.keyboard.height > 0)
            drawn(h.keyboard)
        }
    }

    @Test
    fun buttonToggleRowAndDialogCallBack() {
        // Plain captured locals record the callbacks. Because toggled is not Compose state,
        // changing it does not recompose the row, so only the callback itself is checked.
        var clicks = 0
        var toggled = false
        var confirmed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                Column {
                    KeelButton("Go", { clicks++ })
                    ToggleRow("Glide", toggled, { toggled = it })
                    KeelDialog("Clear?", {}, "Clear", { confirmed = true }) { Text("Body") }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.clickText("Go")
        root.clickText("Glide")
        // The dialog is shown in its own window, so its confirm button is found through the latest
        // dialog's decor view rather than the activity's.
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("Clear")
        assertEquals(1, clicks)
        assertTrue(toggled)
        assertTrue(confirmed)
    }
}
