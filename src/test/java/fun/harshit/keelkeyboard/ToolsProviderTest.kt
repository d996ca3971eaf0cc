/*
 * Calls the keyboard's tools ContentProvider the way a client would. The list method returns a
 * JSON array of tools with names, access levels and parameters, in the same order as
 * KeyboardTools.tools. The run method executes one named tool with JSON arguments and returns its
 * text result. The clipboard, settings and snippet tools are checked against KbEnv's stores, along
 * with the messages for unknown ids, unknown settings, out-of-range values, unknown tools and
 * missing parameters.
 */
package `fun`.harshit.keelkeyboard

import android.net.Uri
import android.os.Bundle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolsProviderTest {
    private val uri = Uri.parse("content://fun.harshit.keelkeyboard.tools")

    /**
     * Registers the provider under the authority that the URI above uses, before each test.
     */
    @Before fun setUp() { Robolectric.setupContentProvider(ToolsProvider::class.java, "fun.harshit.keelkeyboard.tools") }

    /**
     * Calls the provider's run method with the tool name as the argument and the JSON arguments in
     * the args extra, and returns the result string; both !! fail the test if the bundle or the
     * result is missing.
     */
    private fun run(name: String, args: String = ""): String =
        RuntimeEnvironment.getApplication().contentResolver
            .call(uri, "run", name, Bundle().apply { putString("args", args) })!!.getString("result")!!

    @Test
    fun toolListCarriesAccessLevels() {
        val list = RuntimeEnvironment.getApplication().contentResolver.call(uri, "list", null, null)!!.getString("tools")!!
        val tools = Json.parseToJsonElement(list).jsonArray.map { it.jsonObject }
        assertEquals(KeyboardTools.tools.map { it.name }, tools.map { it["name"]!!.jsonPrimitive.content })
        // Every tool declares one of three access levels.
        assertTrue(tools.all { it["access"]!!.jsonPrimitive.content in setOf("read", "write", "sensitive") })
        val get = tools.first { it["name"]!!.jsonPrimitive.content == "keyboard_snippet_get" }
        // Reading a snippet is marked sensitive, and shortcut is its first parameter.
        assertEquals("sensitive", get["access"]!!.jsonPrimitive.content)
        assertEquals("shortcut", get["params"]!!.jsonArray[0].jsonObject["name"]!!.jsonPrimitive.content)
    }

    @Test
    fun clipboardSettingsSnippetsAndErrors() {
        KbEnv.clips.add("secret 4242 text")
        KbEnv.clips.add("keep me")
        // Neither summary repeats clip text; only the clipboard list tool shows it, and the
        // assertion message prints that list if it is missing.
        assertFalse(run("keyboard_summary").contains("4242"))
        assertFalse(run("keyboard_clipboard_summary").contains("4242"))
        val listed = run("keyboard_clipboard_list")
        assertTrue(listed, listed.contains("secret 4242 text"))

        val keep = KbEnv.clips.flow.value.first { it.text == "keep me" }.id
        // The other clip, which clearing removes because only keep me gets pinned.
        val drop = KbEnv.clips.flow.value.first { it.text != "keep me" }.id
        assertEquals("Done.", run("keyboard_clipboard_pin", """{"id":$keep}"""))
        // An id that matches no clip gets a message instead of an error.
        assertEquals("No clip #999.", run("keyboard_clipboard_pin", """{"id":999}"""))
        assertEquals("Clipboard history cleared.", run("keyboard_clipboard_clear"))
        assertEquals(listOf("keep me"), KbEnv.clips.flow.value.map { it.text })
        // Deleting the clip that clearing already removed reports that no such clip exists.
        assertEquals("No such clip.", run("keyboard_clipboard_delete", """{"id":$drop}"""))
        // The id is given as a JSON string here and is still accepted.
        assertEquals("Deleted.", run("keyboard_clipboard_delete", """{"id":"$keep"}"""))

        assertEquals("keyHeight = 120", run("keyboard_set", """{"setting":"keyHeight","value":"120"}"""))
        assertTrue(run("keyboard_get", """{"setting":"keyHeight"}""").startsWith("keyHeight = 120"))
        // Resetting reports the default value, 100.
        assertEquals("keyHeight is back to 100.", run("keyboard_reset_setting", """{"setting":"keyHeight"}"""))
        assertEquals("Unknown setting nope.", run("keyboard_set", """{"setting":"nope","value":"1"}"""))
        // Values outside 60 to 140 are refused with that range in the message.
        assertEquals("keyHeight must be from 60 to 140%.", run("keyboard_set", """{"setting":"keyHeight","value":"500"}"""))

        assertEquals("Saved snippet ;sig.", run("keyboard_snippet_add", """{"shortcut":";sig","text":"Best, Ana"}"""))
        assertEquals(";sig [General]: Best, Ana", run("keyboard_snippet_get", """{"shortcut":";sig"}"""))
        assertTrue(run("keyboard_snippet_list").startsWith(";sig  [General]"))
        assertEquals("Removed ;sig.", run("keyboard_snippet_remove", """{"shortcut":";sig"}"""))
        assertEquals("No snippets.", run("keyboard_snippet_list"))

        assertEquals("Unknown tool keyboard_nope.", run("keyboard_nope"))
        // A missing required parameter is named in the reply.
        assertEquals("keyboard_snippet_get needs shortcut.", run("keyboard_snippet_get", "{}"))
    }
}
