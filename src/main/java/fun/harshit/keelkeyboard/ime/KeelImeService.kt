/*
 * Runs the keyboard as an Android input method and hosts its Compose UI by acting as its own
 * lifecycle, saved-state and view-model owner. It moves that lifecycle through create, resume,
 * pause and destroy alongside the input-method callbacks. onCreateInputView builds the
 * KbController kept in ctl and reuses it afterwards. onStartInputView prepares that controller for
 * each new field and starts watching the fold posture, and onFinishInputView stops the watch and
 * resets typing. It also records clipboard changes into the clip history, requests and shows
 * inline autofill chips, and serves actions the UI calls back into: switching keyboards, voice,
 * settings and sending GIFs.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InlineSuggestionsRequest
import android.view.inputmethod.InlineSuggestionsResponse
import android.view.inputmethod.InputMethodManager
import android.widget.inline.InlinePresentationSpec
import androidx.annotation.RequiresApi
import androidx.autofill.inline.UiVersions
import androidx.autofill.inline.v1.InlineSuggestionUi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import app.ui.AppTheme
import app.ui.LocalKeyboard
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.SettingsActivity
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.gif.GifItem
import `fun`.harshit.keelkeyboard.text.Otp
import `fun`.harshit.keelkeyboard.ui.ImeSnack
import `fun`.harshit.keelkeyboard.ui.Keyboard
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The input method: shows the keyboard and feeds the field to the controller. */
open class KeelImeService : InputMethodService(), LifecycleOwner, SavedStateRegistryOwner, ViewModelStoreOwner {
    val handler = Handler(Looper.getMainLooper())
    /**
     * ctl is null until the first onCreateInputView. Until then the field callbacks skip their
     * controller work, and recordClip treats the field as not sensitive.
     */
    var ctl: KbController? = null

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry
    override val viewModelStore = ViewModelStore()

    /**
     * The listener is held in a field so that onDestroy removes the same instance it added.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { recordClip() }
    /**
     * At most one posture collector runs. Each onStartInputView cancels the previous one, and
     * onFinishInputView cancels the current one.
     */
    private var postureJob: Job? = null
    /** The views of the latest autofill response; a late inflation of an older one is dropped. */
    private var inlineShown: Array<View?>? = null

    override fun onCreate() {
        super.onCreate()
        // Saved state is restored with no bundle before ON_CREATE, so the registry is ready by the
        // time Compose looks for it on the window.
        savedState.performRestore(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        instance = this
        // The word model is requested here and again on every onStartInputView.
        KbEnv.ensureModel()
        getSystemService(ClipboardManager::class.java)?.addPrimaryClipChangedListener(clipListener)
    }

    /**
     * Keeps a new clip in the history while this keyboard runs: never from a password field or
     * one Android marks sensitive; a one-time code gets the short lifetime.
     */
    private fun recordClip() {
        // The clipboardOn setting is checked first, then the controller's sensitive flag.
        if (!KbSettings.bool("clipboardOn") || ctl?.sensitive == true) return
        val cm = getSystemService(ClipboardManager::class.java) ?: return
        // On API 33 and later, the clip description's sensitive extra is also honoured. On older
        // versions, only the field check above applies.
        if (Build.VERSION.SDK_INT >= 33 && cm.primaryClipDescription?.extras?.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE) == true) return
        val clip = cm.primaryClip?.takeIf { it.itemCount > 0 } ?: return
        // Only the first item of the clip is read, and coerceToText gives a text form of non-text
        // items. A null or blank result records nothing.
        val text = clip.getItemAt(0).coerceToText(this)?.toString().orEmpty()
        if (text.isBlank()) return
        val ttl = if (KbSettings.bool("otpExpire") && Otp.looksLikeOtp(text)) Otp.LIFETIME_MS else 0L
        // clipboardMax caps the history on add, and expire then prunes it by clipboardDays, so
        // every new clip also trims the history.
        KbEnv.clips.add(text, KbSettings.int("clipboardMax"), ttl)
        KbEnv.clips.expire(KbSettings.int("clipboardDays"))
    }

    override fun onCreateInputView(): View {
        // If the system asks for a new input view, the existing controller is reused, so its state
        // survives the rebuild.
        val c = ctl ?: KbController(this).also { ctl = it }
        // An input method is no LifecycleOwner of its own window; Compose finds these on the root.
        window.window?.decorView?.let { root ->
            root.setViewTreeLifecycleOwner(this)
            root.setViewTreeSavedStateRegistryOwner(this)
            root.setViewTreeViewModelStoreOwner(this)
        }
        return ComposeView(this).apply {
            // The snack provider and Keyboard are given the same controller.
            setContent { AppTheme { CompositionLocalProvider(LocalKeyboard provides ImeSnack(c)) { Keyboard(c) } } }
        }
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // ON_RESUME here pairs with ON_PAUSE in onFinishInputView, so the lifecycle is resumed
        // only while the keys show.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        KbEnv.ensureModel()
        val c = ctl ?: return
        // Typing state is cleared before the new field's kind, package and private options are
        // applied. afterChange runs last, after the panel closes, so it sees the new field. Null
        // package or options become empty strings.
        c.typing.reset()
        c.applyField(FieldKind.of(info.inputType, info.imeOptions), info.packageName ?: "", info.privateImeOptions ?: "")
        c.closePanel()
        c.typing.afterChange()
        // While the keys show, the fold posture follows the window: half-opened is table-top on a
        // horizontal fold and book on a vertical one.
        postureJob?.cancel()
        // For example, a layout with no folding feature gives posture(false, false), and a
        // half-opened horizontal fold gives posture(true, true).
        postureJob = lifecycleScope.launch {
            WindowInfoTracker.getOrCreate(this@KeelImeService).windowLayoutInfo(this@KeelImeService).collect { info ->
                val fold = info.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                c.posture = KbProfile.posture(fold?.state == FoldingFeature.State.HALF_OPENED, fold?.orientation == FoldingFeature.Orientation.HORIZONTAL)
            }
        }
        // The clip history is pruned by age and purged on every start, before any clip chip can be
        // offered for the new field.
        KbEnv.clips.expire(KbSettings.int("clipboardDays"))
        KbEnv.clips.purge()
    }

    override fun onUpdateSelection(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Only the new selection and the composing span are passed to typing.
        ctl?.typing?.onSelection(newSelStart, newSelEnd, candidatesStart, candidatesEnd)
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        // The posture watch stops and typing is reset while the keys are hidden.
        postureJob?.cancel()
        ctl?.typing?.reset()
        // The learned words live in maps the brain thread changes, so they are written from there.
        KbEnv.brain.execute { KbEnv.flushUserDict() }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // Clearing inlineShown makes any inflation still pending from the last field's response
        // fail the identity check in onInlineSuggestionsResponse, so it no longer changes the row.
        inlineShown = null
        ctl?.inlineViews = emptyList()
    }

    /** Autofill chips, unless they are turned off or safe mode is on. */
    @RequiresApi(30)
    override fun onCreateInlineSuggestionsRequest(uiExtras: Bundle): InlineSuggestionsRequest? {
        // Returning null declines inline suggestions for this field.
        if (!KbSettings.bool("inlineAutofill") || CrashGuard.safeMode()) return null
        val dp = resources.displayMetrics.density
        val style = UiVersions.newStylesBuilder().addStyle(InlineSuggestionUi.newStyleBuilder().build()).build()
        // Chip sizes are given in dp and converted to pixels. At a density of 2.75, the minimum of
        // 48 by 32 dp becomes 132 by 88 px and the maximum of 240 by 40 dp becomes 660 by 110 px.
        val spec = InlinePresentationSpec.Builder(Size((48 * dp).toInt(), (32 * dp).toInt()), Size((240 * dp).toInt(), (40 * dp).toInt()))
            .setStyle(style).build()
        return InlineSuggestionsRequest.Builder(listOf(spec)).build()
    }

    /** Inflates each chip; the suggestion row shows them, in order, as they arrive. */
    @RequiresApi(30)
    override fun onInlineSuggestionsResponse(response: InlineSuggestionsResponse): Boolean {
        val c = ctl ?: return false
        // There is one slot per suggestion in response order, so the chips keep that order
        // whatever order their inflations finish in.
        val views = arrayOfNulls<View>(response.inlineSuggestions.size)
        inlineShown = views
        // The old chips leave the row at once. The new ones appear as each inflation completes on
        // the main executor.
        c.inlineViews = emptyList()
        response.inlineSuggestions.forEachIndexed { i, s ->
            s.inflate(this, Size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), mainExecutor) { v ->
                views[i] = v
                // The identity check drops results from an older response. filterNotNull shows
                // only the chips inflated so far: with three suggestions the row grows from one
                // chip to two to three.
                if (inlineShown === views) c.inlineViews = views.filterNotNull()
            }
        }
        // true reports the response as handled. Without a controller, the method returns false
        // above.
        return true
    }

    override fun onEvaluateInputViewShown(): Boolean =
        super.onEvaluateInputViewShown() || KbSettings.bool("showWithHardware")

    /**
     * instance is cleared and the clip listener removed first. The dictionary flush is queued, and
     * the lifecycle reaches ON_DESTROY before the view models are cleared and the superclass runs.
     */
    override fun onDestroy() {
        instance = null
        getSystemService(ClipboardManager::class.java)?.removePrimaryClipChangedListener(clipListener)
        KbEnv.brain.execute { KbEnv.flushUserDict() }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModelStore.clear()
        super.onDestroy()
    }

    /** With one layout, the globe key hands over to the system's keyboard switcher. */
    open fun switchKeyboard() {
        // On API 28 and later, the method first tries the next input method. If that switch fails,
        // or on older versions, it shows the system picker.
        if (Build.VERSION.SDK_INT >= 28 && switchToNextInputMethod(false)) return
        getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
    }

    fun startVoice() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from a service context. The
        // locale is empty when there is no controller or layout.
        startActivity(
            Intent(this, VoiceActivity::class.java)
                .putExtra("locale", ctl?.layout?.locale.orEmpty())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Sends a downloaded GIF as content where the field takes GIFs; elsewhere pastes its link and
     * returns false.
     */
    fun sendGif(file: File, g: GifItem): Boolean {
        val ei = currentInputEditorInfo
        val ic = currentInputConnection
        val takesGif = ei != null && EditorInfoCompat.getContentMimeTypes(ei).any { ClipDescription.compareMimeTypes("image/gif", it) }
        if (ic != null && takesGif) {
            // getUriForFile needs a FileProvider whose authority is the package name plus ".files"
            // and which covers this file.
            val uri = FileProvider.getUriForFile(this, "$packageName.files", file)
            val info = InputContentInfoCompat(uri, ClipDescription(g.title, arrayOf("image/gif")), Uri.parse(g.url))
            // Read permission lets the receiving app open the content URI. If the field refuses
            // the content, execution falls through to pasting the link.
            if (InputConnectionCompat.commitContent(ic, ei!!, info, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)) return true
        }
        // This is also reached with no connection or in a field without GIF support. With no
        // controller, nothing is inserted, but false is still returned.
        ctl?.typing?.insert(g.url)
        return false
    }

    companion object {
        /**
         * instance is volatile, so other threads see the current service, or null after onDestroy.
         */
        @Volatile var instance: KeelImeService? = null
    }
}
