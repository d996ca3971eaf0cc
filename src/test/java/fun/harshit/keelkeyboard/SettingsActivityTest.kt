/*
 * Drives SettingsActivity's Compose screen through semantics actions on its decor view and checks
 * the results in KbSettings, CrashGuard, the clipboard store and the learned-word count. Each
 * screen opened by open() is recorded so that settle can destroy it, reset every defined setting
 * and drain the main looper after each test. Crashes are produced by throwing on a separate
 * thread. Dialog buttons are reached through ShadowDialog's latest dialog.
 */
package `fun`.harshit.keelkeyboard

import android.os.Looper
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.ime.CrashGuard
import `fun`.harshit.keelkeyboard.ime.KeelImeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsActivityTest {
    /**
     * Runs the main looper's tasks that are due now, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val opened = ArrayList<ActivityController<SettingsActivity>>()
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { opened += it }.get()

    // Settings are kept in one store for the whole run, so later tests start from the defaults.
    // Compose's UI dispatcher is one per JVM: a dispatch still queued when a test ends would be
    // dropped with the looper's queue, and no later test would recompose. Destroying the screens
    // ends their snackbar waits, which would otherwise dispatch later from another thread.
    @After fun settle() {
        opened.forEach { it.destroy() }
        KbSettings.defs.forEach { KbSettings.reset(it.key) }
        idle()
    }

    /**
     * Throws an uncaught exception on a new thread; join returns only after that thread has died,
     * so the crash has been handled before the next line runs.
     */
    private fun crashOnAThread() = Thread { throw IllegalStateException("boom") }.run { start(); join() }
    /**
     * Opens a fresh settings screen, idles so it composes, and returns every text it shows.
     */
    private fun openTexts() = open().also { idle() }
        .window.decorView.composeTexts()

    @Test
    fun theHealthSectionShowsTheCrashAndClearingEndsSafeMode() {
        // Two crashes are enough to turn safe mode on, as the next assertion requires.
        crashOnAThread()
        crashOnAThread()
        assertTrue(CrashGuard.safeMode())
        val root = open().window.decorView
        idle()
        val texts = root.composeTexts()
        assertTrue(texts.any { it.startsWith("Safe mode is on") })
        assertTrue(texts.any { it.contains("CRASH") && it.contains("IllegalStateException") })
        root.clickText("Clear report")
        idle()
        assertFalse(CrashGuard.safeMode())
        assertTrue(root.composeTexts().contains("No crash recorded."))
    }

    @Test
    fun aNewCrashIsAnnouncedOnce() {
        crashOnAThread()
        val notice = "The keyboard crashed. The report is under Keyboard health."
        // The first screen opened after the crash shows the notice, and a second screen does not
        // show it again.
        assertTrue(openTexts().contains(notice))
        assertFalse(openTexts().contains(notice))
    }

    @Test
    fun aHiddenToolbarButtonLeavesTheKeyboard() {
        val root = open().window.decorView
        idle()
        // Clicking GIF in settings hides that toolbar button. The harness then checks that the
        // keyboard's tools show Translate but not GIF.
        root.clickText("GIF")
        idle()
        val h = ImeHarness(KeelImeService::class.java)
        h.tap("Show tools")
        assertTrue(h.has("Translate"))
        assertFalse(h.has("GIF"))
    }

    @Test
    fun setupSearchRowsAndConfirmations() {
        val first = open()
        idle()
        // With no input method enabled, the setup row offers to turn the keyboard on.
        assertTrue(first.window.decorView.composeTexts().contains("Turn on the keyboard"))

        // Enabled but not selected: the button offers the switch instead.
        val imm = first.getSystemService(InputMethodManager::class.java)!!
        // Lists this package's service as an enabled input method, so a screen opened afterwards
        // finds it enabled but not selected.
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(first.packageName, "fun.harshit.keelkeyboard.ime.KeelImeService", "Keel", null)),
        )
        val activity = open()
        idle()
        val root = activity.window.decorView
        assertTrue(root.composeTexts().contains("Switch to this keyboard"))

        root.clickText("Number row")
        idle()
        assertTrue(KbSettings.bool("numberRow"))
        // The first node that takes SetProgress is taken to be the key height slider; setting it
        // to 120 stores 120.
        root.composeNodes().first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(120f)
        assertEquals(120, KbSettings.int("keyHeight"))
        root.clickText("Left")
        assertEquals("left", KbSettings.raw("oneHanded"))

        // The first node that takes SetText is the search field. Searching "glide" keeps Glide
        // typing and hides unrelated rows; setting it to the empty string brings every row back.
        val search = root.composeNodes().first { SemanticsActions.SetText in it.config }
        search.config[SemanticsActions.SetText].action!!(AnnotatedString("glide"))
        idle()
        val shown = root.composeTexts()
        assertTrue(shown.contains("Glide typing"))
        assertFalse(shown.contains("Clipboard history"))
        assertFalse(shown.contains("Number row"))
        search.config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        idle()

        KbEnv.clips.add("pinned clip")
        KbEnv.clips.add("loose clip")
        // Pins the first clip, so clearing the history should leave only that clip.
        KbEnv.clips.pin(KbEnv.clips.flow.value.first { it.text == "pinned clip" }.id, true)
        val list = root.composeNodes().first { SemanticsActions.ScrollToIndex in it.config }
        // The clipboard and backup buttons are the list's last item.
        (20 downTo 0).first { runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(it) }.isSuccess }
        idle()
        root.clickText("Clear clipboard history")
        idle()
        // The confirmation dialog's Clear button performs the clearing; the button on the screen
        // only opens the dialog.
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("Clear")
        idle()
        assertEquals(listOf("pinned clip"), KbEnv.clips.flow.value.map { it.text })

        // Learns a word twice on the brain thread; forgetting through the dialog and then draining
        // the brain queue must bring learnedCount down to 0.
        KbEnv.brain.submit { KbEnv.model.learn("zorblax"); KbEnv.model.learn("zorblax") }.get()
        root.clickText("Forget learned words")
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("Forget")
        KbEnv.brain.submit {}.get()
        assertEquals(0, KbEnv.learnedCount())
    }
}
