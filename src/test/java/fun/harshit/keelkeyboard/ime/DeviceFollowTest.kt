/*
 * Checks that the keyboard service reacts to the device in three ways. A window-layout flow
 * reporting a half-opened horizontal fold switches it to the TableTop posture with shorter rows.
 * The inline-autofill request is made only while the setting is on and safe mode is off. Inline
 * suggestion chips sit inside the keyboard view until input finishes. Global state set here (the
 * tracker decorator, the setting, the crash record) is undone after each test.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.Context
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.util.Size
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.inputmethod.InlineSuggestion
import android.view.inputmethod.InlineSuggestionInfo
import android.view.inputmethod.InlineSuggestionsResponse
import android.widget.TextView
import android.widget.inline.InlinePresentationSpec
import androidx.window.layout.FoldingFeature
import com.android.internal.view.inline.IInlineContentCallback
import com.android.internal.view.inline.IInlineContentProvider
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo
import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.data.KbSettings
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The keyboard follows the device: the fold's posture and the autofill service's chips. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceFollowTest {
    // The idle lets the UI dispatcher, one per run, take the last writes before the next test.
    @After fun reset() {
        // Drops the decorator so trackers made by later tests report the real window again.
        WindowInfoTracker.reset()
        KbSettings.reset("inlineAutofill")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHalfOpenedHorizontalFoldGivesTableTopKeys() {
        // Stands in for the hinge: the window reports a half-opened fold across the screen.
        val hinge = object : FoldingFeature {
            // A zero-height line at y 400 spanning the full 320-pixel width, that is, a crease
            // straight across the screen.
            override val bounds = Rect(0, 400, 320, 400)
            override val isSeparating = true
            override val occlusionType = FoldingFeature.OcclusionType.NONE
            override val orientation = FoldingFeature.Orientation.HORIZONTAL
            override val state = FoldingFeature.State.HALF_OPENED
        }
        // Installed before the harness is built, so the service's tracker returns a flow holding
        // only this fold.
        WindowInfoTracker.overrideDecorator(object : WindowInfoTrackerDecorator {
            override fun decorate(tracker: WindowInfoTracker) = object : WindowInfoTracker by tracker {
                override fun windowLayoutInfo(context: Context) = flowOf(WindowLayoutInfo(listOf(hinge)))
            }
        })
        val h = ImeHarness(KeelImeService::class.java)
        assertEquals(Posture.TableTop, h.ctl.posture)
        // Vertical distance in pixels between the centre of the a row and the centre of the q row.
        val rowPitch = h.centerOf("a").y - h.centerOf("q").y
        // At density 1 this expects about 47.8 pixels, within one pixel either way.
        assertEquals(52 * 0.92f * h.activity.resources.displayMetrics.density, rowPitch, 1f)
    }

    @Test
    fun autofillChipsAreAskedForUnlessTurnedOffOrInSafeMode() {
        val h = ImeHarness(KeelImeService::class.java)
        // By default the service returns a request, so autofill chips are asked for.
        assertNotNull(h.service.onCreateInlineSuggestionsRequest(Bundle()))
        KbSettings.set("inlineAutofill", "false")
        assertNull(h.service.onCreateInlineSuggestionsRequest(Bundle()))
        KbSettings.reset("inlineAutofill")
        // Two background crashes turn on safe mode, as CrashGuardTest shows, and in safe mode the
        // request is withheld.
        repeat(2) { Thread { throw IllegalStateException() }.run { start(); join() } }
        assertNull(h.service.onCreateInlineSuggestionsRequest(Bundle()))
        // Crash state is process-wide, so it is cleared here to keep safe mode from reaching later
        // tests.
        CrashGuard.clear(h.activity)
    }

    @Test
    fun autofillChipsTakeTheSuggestionRowUntilInputFinishes() {
        val h = ImeHarness(KeelImeService::class.java)
        // Stands in for the autofill service: the platform's test factories build the response,
        // and each chip's content comes from a view host on this display.
        val spec = InlinePresentationSpec.Builder(Size(10, 10), Size(500, 100)).build()
        // Describes an email-address suggestion from autofill, not pinned, sized anywhere from 10
        // by 10 up to 500 by 100.
        val info = InlineSuggestionInfo.newInlineSuggestionInfo(spec, InlineSuggestionInfo.SOURCE_AUTOFILL, arrayOf("emailAddress"), InlineSuggestionInfo.TYPE_SUGGESTION, false)
        val content = object : IInlineContentProvider.Stub() {
            // Renders a TextView in a SurfaceControlViewHost on display 0 and hands its surface
            // package back at 200 by 40.
            override fun provideContent(width: Int, height: Int, callback: IInlineContentCallback) {
                val display = h.activity.getSystemService(DisplayManager::class.java)!!.getDisplay(0)
                val host = SurfaceControlViewHost(h.activity, display, null as IBinder?)
                host.setView(TextView(h.activity).apply { text = "me@example.org" }, 200, 40)
                callback.onContent(host.surfacePackage, 200, 40)
            }
            override fun requestSurfacePackage() {}
            override fun onSurfacePackageReleased() {}
        }
        // A true result means the service accepted the response.
        assertTrue(h.service.onInlineSuggestionsResponse(InlineSuggestionsResponse.newInlineSuggestionsResponse(listOf(InlineSuggestion(info, content)))))
        h.idle()
        val chip = h.ctl.inlineViews.single()
        var v: View? = chip
        // Climbs the parent chain from the chip; reaching the keyboard view proves the chip sits
        // inside it.
        while (v != null && v !== h.keyboard) v = v.parent as? View
        assertTrue(v === h.keyboard)

        // Finishing input removes the chip.
        h.service.onFinishInput()
        assertTrue(h.ctl.inlineViews.isEmpty())
    }
}
