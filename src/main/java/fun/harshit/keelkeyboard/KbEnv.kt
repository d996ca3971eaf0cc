/*
 * Holds the keyboard's process-wide objects: two single-thread executors (io for file writes,
 * brain for model work), lazily built stores and clients, and one word model with its suggestion
 * engine. init must run before anything reads app, since the provide functions and secure build on
 * it. ensureModel fills the model from assets and the encrypted user dictionary on brain, learned
 * and flushUserDict batch changes and write snapshots through io, and suggestNow queries the
 * engine on brain with a short timeout. When encryption is unavailable, secure yields null and
 * user data is neither read nor written.
 */
package `fun`.harshit.keelkeyboard

import android.app.Application

import app.ui.appContext
import app.ui.featureCheck
import app.ui.IndexedValueSupplier

import core.ApiClient
import core.DeviceIdentity
import core.PrefStore

import `fun`.harshit.keelkeyboard.clip.ClipStore
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.data.KeystoreCipher
import `fun`.harshit.keelkeyboard.data.SecureFile
import `fun`.harshit.keelkeyboard.ime.LayoutRepo
import `fun`.harshit.keelkeyboard.snippets.SnippetStore
import `fun`.harshit.keelkeyboard.text.GlideDecoder
import `fun`.harshit.keelkeyboard.text.SuggestionEngine
import `fun`.harshit.keelkeyboard.text.Suggestions
import `fun`.harshit.keelkeyboard.text.WordModel

import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Needed because each lazy delegate casts an IndexedValueSupplier to a typed function.
 */
@Suppress("UNCHECKED_CAST")
object KbEnv {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, so every
     * provide function depends on init having run.
     */
    lateinit var app: Application
        private set

    /**
     * One thread, so queued file writes run one at a time in submission order.
     */
    val io: ExecutorService = Executors.newSingleThreadExecutor(KbThreadFactory(0))
    /**
     * Model loading, clearing and suggestion lookups share this one thread, so each waits for the
     * task ahead of it.
     */
    val brain: ExecutorService = Executors.newSingleThreadExecutor(KbThreadFactory(1))

    /**
     * Daemon threads do not keep the process's JVM alive.
     */
    @JvmStatic fun newIoThread(r: Runnable) = Thread(r, "kb-io").apply { isDaemon = true }

    @JvmStatic fun newBrainThread(r: Runnable) = Thread(r, "kb-brain").apply { isDaemon = true }

    // Each lazy value is made by the app's value group, which calls the matching provide function.
    val store: PrefStore by lazy(IndexedValueSupplier(14) as () -> PrefStore)
    val identity: DeviceIdentity by lazy(IndexedValueSupplier(15) as () -> DeviceIdentity)
    private val cipher by lazy(IndexedValueSupplier(16) as () -> KeystoreCipher)
    val api: ApiClient by lazy(IndexedValueSupplier(17) as () -> ApiClient)
    val clips: ClipStore by lazy(IndexedValueSupplier(18) as () -> ClipStore)
    val snippets: SnippetStore by lazy(IndexedValueSupplier(19) as () -> SnippetStore)
    val layouts: LayoutRepo by lazy(IndexedValueSupplier(20) as () -> LayoutRepo)

    @JvmStatic fun provideFirst() = PrefStore(app, "keyboard")
    @JvmStatic fun provideSecond() = DeviceIdentity(app)
    @JvmStatic fun provideThird() = KeystoreCipher("keel_keyboard_v1")
    @JvmStatic fun provideFourth() = ApiClient(IndexedValueSupplier(22) as () -> String, File(app.cacheDir, "api"), IndexedValueSupplier(23) as () -> String?)
    /**
     * Receives null instead of a file when the cipher check fails.
     */
    @JvmStatic fun provideFifth() = ClipStore(secure("clips.bin"), io)
    @JvmStatic fun provideSixth() = SnippetStore(secure("snippets.bin"), io)
    @JvmStatic fun provideSeventh() = LayoutRepo(app)
    /**
     * Encrypts and decrypts three bytes and succeeds only if three bytes come back; any exception,
     * such as a keystore error, gives false.
     */
    @JvmStatic fun provideEighth(): Boolean = runCatching {
        cipher.decrypt(cipher.encrypt(byteArrayOf(1, 2, 3))).size == 3
    }.getOrDefault(false)
    @JvmStatic fun provideNinth() = identity.id()
    @JvmStatic fun provideTenth() = identity.token()
    /**
     * Filled on brain, read by the engine, and copied by flushUserDict on the caller's thread.
     */
    val model: WordModel = WordModel()
    val engine: SuggestionEngine = SuggestionEngine(model)

    /**
     * Volatile so callers on other threads see the brain thread's write.
     */
    @Volatile var modelReady = false
        private set
    @Volatile private var loading = false
    /**
     * Counts learned events since the last flush; flushUserDict resets it to zero.
     */
    private var dirty = 0
    private var glideCache: MutableList<GlideDecoder.Cand>? = null

    fun init(app: Application) {
        this.app = app
        KbSettings.init(store)
        // An existing appContext is kept.
        if (appContext == null) appContext = app.applicationContext
        // The setting is read on every call, so changes apply without re-running init.
        featureCheck = { KbSettings.bool("haptics") }
    }

    // True only if the keystore cipher can round-trip data on this device.
    val encryptionOk: Boolean by lazy(IndexedValueSupplier(21) as () -> Boolean)

    @Serializable
    class UserDictData(
        val words: Map<String, Int> = emptyMap(),
        val pairs: Map<String, Map<String, Int>> = emptyMap(),
        val keep: List<String> = emptyList(),
    )

    /**
     * Each call rechecks encryptionOk and creates a new SecureFile object over the same path.
     */
    private fun secure(name: String): SecureFile? =
        if (encryptionOk) SecureFile(File(app.filesDir, name), cipher) else null

    fun ensureModel() {
        // Repeat calls while a load is queued or running return at once. The loading flag is cleared
        // only by a failed load, so a later call tries again.
        if (modelReady || loading) return
        loading = true
        brain.execute {
            try {
                // A failure in this file or in the Hindi or bigram files aborts the whole load,
                // leaving modelReady false.
                app.assets.open("en_words.txt").bufferedReader().use { model.loadWords(it) }
                app.assets.open("hi_words.txt").bufferedReader().use { model.loadHindi(it) }
                // The Hinglish list is optional; a failure here does not stop the rest.
                runCatching { app.assets.open("hinglish_words.txt").bufferedReader().use { model.loadRoman(it) } }
                app.assets.open("en_bigrams.txt").bufferedReader().use { model.loadBigrams(it) }
                // With no secure file, or nothing read, the model keeps only asset data.
                secure("userdict.bin")?.read()?.let { txt ->
                    val d = Json { ignoreUnknownKeys = true }.decodeFromString<UserDictData>(txt)
                    model.user.putAll(d.words)
                    model.restorePairs(d.pairs)
                    model.keep.addAll(d.keep)
                }
                // Set last, so suggestNow answers only after user data is restored.
                modelReady = true
            } catch (_: Throwable) { loading = false }
        }
    }

    fun learned() {
        // Example: the 25th call since the last flush triggers a write and resets the count.
        dirty++
        if (dirty >= 25) flushUserDict()
    }

    fun flushUserDict() {
        // Until the stored dictionary has been read, nothing is written over it.
        if (dirty == 0 || !modelReady) return
        // Cleared before the secure check, so without encryption the pending count is simply
        // dropped.
        dirty = 0
        val f = secure("userdict.bin") ?: return
        // Copies taken here let io write a fixed view while the model keeps changing.
        val snap = HashMap(model.user)
        // Inner maps are copied too, not just the outer one.
        val pb = model.pairs().mapValues { HashMap(it.value) }
        val kp = model.keep.toList()
        val data = UserDictData(snap, pb, kp)
        io.execute { f.write(Json.encodeToString(data)) }
    }

    /**
     * Setting dirty to 1 gets past the zero check, so once the model has loaded, the emptied
     * dictionary is written over the old file.
     */
    fun forgetLearnedWords() { brain.execute { model.clearUser(); dirty = 1; flushUserDict() } }
    /**
     * Counts single user words only, not pairs.
     */
    fun learnedCount(): Int = model.user.size

    fun suggestNow(
        word: String,
        prev: String?,
        hinglish: Boolean,
    ): Suggestions? {
        if (!modelReady) return null
        // A null prev is passed as an empty string.
        val f = brain.submit(Callable { engine.suggest(word, prev.orEmpty(), true, false, hinglish) })
        // Give up quickly so typing is never held up by a slow lookup.
        val r = try { f.get(45, TimeUnit.MILLISECONDS) }
                catch (_: Exception) { f.cancel(false); null }
        return r
    }

    @Throws(IOException::class)
    fun glideWords(): List<GlideDecoder.Cand> {
        // Every call after the first gets the same list instance.
        glideCache?.let { return it }
        val out = ArrayList<GlideDecoder.Cand>(30000)
        app.assets.open("en_words.txt").bufferedReader().use { r ->
            var line = r.readLine()
            while (line != null) {
                val tab = line.indexOf('\t')
                // A tab at index 2 to 14 means a word of 2 to 14 characters: "hello\t120" gives
                // Cand("hello", 120), while "a\t5" is skipped.
                if (tab in 2..14) {
                    val w = line.substring(0, tab)
                    // A count that is not an integer becomes 0.
                    val fdq = line.substring(tab + 1).toIntOrNull() ?: 0
                    // Only lowercase ASCII words are kept, so "Paris" or "don't" is dropped.
                    if (w.all { it in 'a'..'z' }) out.add(GlideDecoder.Cand(w, fdq))
                }
                line = r.readLine()
            }
        }
        glideCache = out
        return out
    }
}
