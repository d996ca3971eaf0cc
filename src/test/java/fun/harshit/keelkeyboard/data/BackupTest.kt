/*
 * Round-trips settings and snippets through Backup. The test sets a value and adds a snippet,
 * exports them, clears both, and restores from the exported text. Input that is not JSON, or JSON
 * without the expected content, makes restore return null.
 */
package `fun`.harshit.keelkeyboard.data

import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.snippets.Snippet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @Test
    fun exportThenRestoreBringsSettingsAndSnippetsBack() {
        RuntimeEnvironment.getApplication()
        KbSettings.set("soundVolume", "35")
        KbEnv.snippets.put(Snippet(";addr", "12 Long Road"))
        val saved = Backup.export()

        KbSettings.reset("soundVolume")
        KbEnv.snippets.remove(";addr")
        // The restore count covers every defined setting, not only the changed one, plus the
        // single snippet.
        assertEquals("Restored ${KbSettings.defs.size} settings and 1 snippets", Backup.restore(saved))
        assertEquals(35, KbSettings.int("soundVolume"))
        assertEquals("12 Long Road", KbEnv.snippets.find(";addr")?.text)

        // A result of null is how restore signals text that is not a backup.
        assertNull(Backup.restore("not json"))
        assertNull(Backup.restore("{\"other\":1}"))
    }
}
