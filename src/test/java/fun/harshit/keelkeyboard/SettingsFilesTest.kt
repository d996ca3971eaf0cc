/*
 * Exercises the settings screen's file and dialog flows: adding snippets through a two-field
 * dialog, saving a backup to a picked file and restoring it, and importing layout files. Document
 * pickers are answered by intercepting the activity started for a result and delivering a file URI
 * back to the activity. Snackbar messages are awaited in real time because each one stays on
 * screen for a while before the next message appears. Settings, snippets and layouts are read back
 * through KbSettings and KbEnv to confirm each step.
 */
package `fun`.harshit.keelkeyboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import `fun`.harshit.keelkeyboard.data.KbSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class SettingsFilesTest {
    /**
     * Runs the main looper's tasks that are due now, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Messages queue in the snackbar, each shown for a few seconds of real time. */
    private fun View.waitForText(test: (String) -> Boolean): Boolean {
        // Polls the screen's texts every 200 ms, idling between polls, for up to 30 s of real
        // time; returns false if no text matches in that time.
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            if (composeTexts().any(test)) return true
            Thread.sleep(200)
            idle()
        }
        return false
    }

    private fun View.scrollToEnd() {
        // Tries ScrollToIndex from 20 down to 0 and keeps the first index that succeeds, which is
        // the last index of the list when the list has at most 21 items.
        val list = composeNodes().first { SemanticsActions.ScrollToIndex in it.config }
        (20 downTo 0).first { runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(it) }.isSuccess }
        idle()
    }

    /** Clicks [button] and answers the document picker it opens with [file]. */
    private fun Activity.pick(button: String, file: File) {
        window.decorView.clickText(button)
        idle()
        // Takes the intent the button started for a result and answers it with RESULT_OK and a
        // file URI, as a document picker would.
        val asked = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun snippetDialogBackupAndLayoutImport() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val root = activity.window.decorView

        fun addSnippet(shortcut: String, text: String) {
            root.clickText("Add snippet")
            idle()
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // The dialog's text fields come back in tree order; the first field takes the shortcut
            // and the second takes the expansion.
            val fields = dialog.composeNodes().filter { SemanticsActions.SetText in it.config }
            fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString(shortcut))
            fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            idle()
            dialog.clickText("Save")
            idle()
        }
        addSnippet(";sig", "Best, Ana")
        assertEquals("Best, Ana", KbEnv.snippets.find(";sig")?.text)
        // A shortcut that contains a space is rejected with a hint shown on the screen. The dialog
        // is then dismissed by hand, which implies it stays open after the rejection.
        addSnippet("my sig", "Bye")
        assertTrue(root.composeTexts().contains("A shortcut is one word without spaces, for example ;mail"))
        ShadowDialog.getLatestDialog().dismiss()
        idle()

        val dir = File(activity.cacheDir, "picked").apply { mkdirs() }
        KbSettings.set("soundVolume", "35")
        root.scrollToEnd()
        val backup = File(dir, "keel-keyboard.json")
        activity.pick("Save a backup file", backup)
        // The backup stores setting values as JSON strings, so 35 appears as "35".
        assertTrue(backup.readText().contains("\"soundVolume\":\"35\""))
        // Clears both the setting and the snippet, so the restore has to bring back each of them.
        KbSettings.reset("soundVolume")
        KbEnv.snippets.remove(";sig")
        activity.pick("Restore from a file", backup)
        assertEquals(35, KbSettings.int("soundVolume"))
        assertEquals("Best, Ana", KbEnv.snippets.find(";sig")?.text)

        // Truncated JSON, so the import must fail without writing anything under the layouts
        // directory.
        val broken = File(dir, "broken.json").apply { writeText("{\"pages\": 3") }
        val layouts = KbEnv.layouts.list().size
        // Scrolls back to the first item before the layout import button is clicked.
        root.composeNodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(0)
        idle()
        activity.pick("Import a Keel layout, a .json file", broken)
        assertTrue(root.waitForText { it.startsWith("Not a valid layout") })
        assertEquals(null, File(activity.filesDir, "layouts").listFiles()?.firstOrNull())
        val good = File(dir, "mine.json").apply {
            // Builds a valid layout by copying the bundled en_qwerty asset and renaming English to
            // Mine.
            writeText(activity.assets.open("layouts/en_qwerty.json").bufferedReader().readText().replace("\"English\"", "\"Mine\""))
        }
        activity.pick("Import a Keel layout, a .json file", good)
        assertTrue(root.composeTexts().contains("Mine"))
        assertTrue(root.waitForText { it == "Added layout Mine" })
        // The layout count stays the same and no layout is named English any more, so the imported
        // Mine layout replaced English rather than being added next to it.
        assertEquals(layouts, KbEnv.layouts.list().size)
        assertNull(KbEnv.layouts.list().firstOrNull { it.name == "English" })
    }
}
