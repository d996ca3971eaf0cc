package `fun`.harshit.keelkeyboard.text

import `fun`.harshit.keelkeyboard.KbEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WordModelLoadTest {
    @Test
    fun listsLoadAndEngineSuggestsCorrectsAndPredicts() {
        RuntimeEnvironment.getApplication()
        KbEnv.ensureModel()
        KbEnv.brain.submit {}.get()
        assertTrue(KbEnv.modelReady)

        val done = KbEnv.engine.suggest("hel", "", true, true).items.map { it.text }
        assertTrue(done.toString(), "hello" in done || "help" in done)
        val fixed = KbEnv.engine.suggest("becuase", "", true, true)
        assertEquals("because", fixed.items[fixed.auto].text)
        // No listed word, typed in full, is corrected into another: not "then" to "the", nor "two" to "to".
        val listed = KbEnv.app.assets.open("en_words.txt").bufferedReader().readLines().map { it.substringBefore('\t') }
        assertEquals(emptyList<String>(), listed.filter { KbEnv.engine.suggest(it, "", true, true).auto >= 0 })
        // Everyday words the list holds stay as typed: not "beach" to "each", nor "apples" to "apple".
        assertEquals(listOf(-1, -1), listOf("beach", "apples").map { KbEnv.engine.suggest(it, "", true, true).auto })
        val next = KbEnv.engine.suggest("", "thank", true, true).items.map { it.text }
        assertEquals(listOf("you"), next)
        assertTrue(KbEnv.engine.suggestHindi("नम").items.any { it.text == "नमस्ते" })
        // A Hinglish word is known, so it is not corrected.
        assertEquals(-1, KbEnv.engine.suggest("nahi", "", true, true, hinglish = true).auto)
    }
}
