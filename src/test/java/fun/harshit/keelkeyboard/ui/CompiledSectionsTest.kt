/*
 * Composes settings sections inside a bare ComponentActivity wrapped in AppTheme and a LazyColumn,
 * then reads texts from the window's decor view. Each test calls KbEnv.init with the activity's
 * application before setting content. The main looper is idled after setContent and after each
 * click, so composition and click handlers have run. Sections are plain functions whose results
 * are invoked with the list item scope, so their state arrives as MutableState values the test can
 * read afterwards.
 */
package `fun`.harshit.keelkeyboard.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import app.ui.AppTheme
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clickText
import `fun`.harshit.keelkeyboard.composeTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings sections run through the stand-ins they are written against: an explicit composer
 * wrapped around the real one, compiled lambdas and the compiled forms of the UI library.
 */
@RunWith(RobolectricTestRunner::class)
class CompiledSectionsTest {
    @Test
    fun dataSectionComposesThroughTheCompiledFormsAndAsksBeforeClearing() {
        val confirmClips = mutableStateOf(false)
        val confirmWords = mutableStateOf(false)
        // One clip, so the section shows "1 saved".
        val clips = mutableStateOf(listOf("a"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KbEnv.init(activity.application)
        activity.setContent {
            // Both launchers only fill the section's parameters; their results are ignored.
            val out = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {}
            val inp = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {}
            AppTheme {
                LazyColumn { item { DataSettingsSection(clips, confirmClips, confirmWords, out, inp).invoke(this) } }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertTrue(root.composeTexts().any { it.contains("1 saved") })
        root.clickText("Clear")
        shadowOf(Looper.getMainLooper()).idle()
        // Clear only raises the confirmation flag; nothing is removed yet.
        assertTrue(confirmClips.value)
    }

    @Test
    fun snippetRowComposes() {
        // Stays null until a row is tapped for editing.
        val editing = mutableStateOf<`fun`.harshit.keelkeyboard.snippets.Snippet?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KbEnv.init(activity.application)
        val items = listOf(`fun`.harshit.keelkeyboard.snippets.Snippet(";hi", "Hello there", "General"))
        activity.setContent {
            // ItemContent takes the item scope and the row index.
            AppTheme { LazyColumn { items(items.size) { ItemContent(items, editing).invoke(this, it) } } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.clickText(";hi")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editing.value != null)
    }

    @Test
    fun settingsContentComposesItsSections() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KbEnv.init(activity.application)
        val layouts = KbEnv.layouts.list()
        activity.setContent {
            // One GetContent launcher fills all three launcher parameters below.
            val launcher = c.e_2(rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {})
            val content = SettingsScreenContent(
                false, true, activity, M.f0_2.of(mutableStateOf("")), M.d0_2.of(androidx.compose.runtime.mutableIntStateOf(0)),
                layouts, launcher, launcher, launcher, M.f0_2.of(mutableStateOf(false)), M.g1_2.of(mutableStateOf(emptyList<Any>())),
            )
            // The content is called with the item scope, the current composer passed in
            // explicitly, and 0.
            AppTheme { LazyColumn { item { content(this, M.WrappedComposer.of(androidx.compose.runtime.currentComposer), 0) } } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = activity.window.decorView.composeTexts()
        // Seeing a label from one of its sections shows that the sections composed.
        assertTrue(texts.contains("Keyboard health"))
    }
}
