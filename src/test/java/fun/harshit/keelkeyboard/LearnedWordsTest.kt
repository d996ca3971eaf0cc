/*
 * Checks how learned words are stored. Words and word pairs learned on the brain executor are
 * flushed to userdict.bin through SecureFile with a KeystoreCipher, then read back, decrypted and
 * decoded as UserDictData JSON, and then forgotten. A stored dictionary that cannot be decoded
 * must leave the model not ready and the file unchanged until a readable file is loaded by a later
 * ensureModel call. Both tests install the in-memory keystore and touch the Robolectric
 * application before KbEnv is used.
 */
package `fun`.harshit.keelkeyboard

import `fun`.harshit.keelkeyboard.data.KeystoreCipher
import `fun`.harshit.keelkeyboard.data.SecureFile
import java.io.File
import keystore.InMemoryAndroidKeyStore
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LearnedWordsTest {
    /**
     * Submits an empty task to the brain executor and then to the io executor and blocks on each,
     * so work queued on them before this call has run. It then decrypts userdict.bin and parses
     * it. The !! fails the test if read returns null.
     */
    private fun stored(): KbEnv.UserDictData {
        KbEnv.brain.submit {}.get()
        KbEnv.io.submit {}.get()
        val text = SecureFile(File(KbEnv.app.filesDir, "userdict.bin"), KeystoreCipher("keel_keyboard_v1")).read()!!
        return Json.decodeFromString(KbEnv.UserDictData.serializer(), text)
    }

    @Test
    fun learnedWordsAreWrittenEncryptedAndForgotten() {
        InMemoryAndroidKeyStore.install()
        RuntimeEnvironment.getApplication()
        KbEnv.ensureModel()
        KbEnv.brain.submit {
            // Three learns, each followed by learned(), should give the word a stored count of 3;
            // learnPair adds a single zorblax then rocks pair.
            repeat(3) { KbEnv.model.learn("zorblax"); KbEnv.learned() }
            KbEnv.model.learnPair("zorblax", "rocks")
            KbEnv.flushUserDict()
        }.get()
        // encryptionOk has to be true here, which relies on the in-memory keystore installed at
        // the start of this test.
        assertTrue(KbEnv.encryptionOk)
        val saved = stored()
        assertEquals(3, saved.words["zorblax"])
        assertEquals(1, saved.pairs["zorblax"]?.get("rocks"))
        // The file holds ciphertext, not the word.
        assertTrue(!String(File(KbEnv.app.filesDir, "userdict.bin").readBytes(), Charsets.ISO_8859_1).contains("zorblax"))

        // After forgetting, the file read back has no words and the running count is 0.
        KbEnv.forgetLearnedWords()
        assertTrue(stored().words.isEmpty())
        assertEquals(0, KbEnv.learnedCount())
    }

    // Named to run first: the model loads once per test JVM.
    @Test
    fun aDictionaryThatFailsToLoadIsKeptAndReadOnTheNextStart() {
        InMemoryAndroidKeyStore.install()
        RuntimeEnvironment.getApplication()
        val file = SecureFile(File(KbEnv.app.filesDir, "userdict.bin"), KeystoreCipher("keel_keyboard_v1"))
        // A truncated JSON document, so the dictionary cannot be decoded when the model loads.
        file.write("{\"words\":")
        KbEnv.ensureModel()
        // Learning 25 times while the load has failed must not overwrite the stored text: once the
        // io queue drains, the model is still not ready and the file still holds the broken
        // document.
        KbEnv.brain.submit { repeat(25) { KbEnv.model.learn("blorft"); KbEnv.learned() } }.get()
        KbEnv.io.submit {}.get()
        assertFalse(KbEnv.modelReady)
        assertEquals("{\"words\":", file.read())

        // A valid dictionary with quux at 4; calling ensureModel again retries the load, and once
        // the brain queue drains the model is ready and holds that count.
        file.write(Json.encodeToString(KbEnv.UserDictData.serializer(), KbEnv.UserDictData(mapOf("quux" to 4))))
        KbEnv.ensureModel()
        KbEnv.brain.submit {}.get()
        assertTrue(KbEnv.modelReady)
        assertEquals(4, KbEnv.model.user["quux"])
    }
}
