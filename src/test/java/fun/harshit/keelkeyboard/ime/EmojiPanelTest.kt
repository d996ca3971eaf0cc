/*
 * Opens the emoji panel once the emoji data is loaded, visits four tabs and runs a search that
 * matches nothing. It passes if nothing throws and the empty-result message is shown.
 */
package `fun`.harshit.keelkeyboard.ime

import `fun`.harshit.keelkeyboard.ImeHarness
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.composeTexts
import `fun`.harshit.keelkeyboard.emoji.EmojiRepo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmojiPanelTest {
    @Test
    fun everyTabAndASearchOpenWithoutACrash() {
        val h = ImeHarness(KeelImeService::class.java)
        EmojiRepo.ensure()
        // Waits on an empty task on the same executor, so work queued there earlier is finished
        // first, provided the executor runs tasks in order.
        KbEnv.io.submit {}.get()
        h.tap("Emoji")
        for (tab in listOf("Recent", "Smileys", "Flags", "Kaomoji")) h.tap(tab)
        h.tap("Search emoji")
        h.type("cat")
        h.tap("Done")
        val texts = h.keyboard.composeTexts()
        assertTrue(texts.toString(), texts.contains("No emoji for \u201ccat\u201d"))
    }
}
