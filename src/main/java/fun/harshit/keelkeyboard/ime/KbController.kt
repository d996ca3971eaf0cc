package `fun`.harshit.keelkeyboard.ime

import android.media.AudioManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.text.GlideDecoder
import `fun`.harshit.keelkeyboard.text.Suggestions

class KbController(val svc: KeelImeService) {

    // ── Observable UI state ──
    var page by mutableStateOf("main")
    var shift by mutableStateOf(ShiftState.Off)
    var layout by mutableStateOf(KbEnv.layouts.get(KbSettings.raw("layout")))
    var panel by mutableStateOf(PanelKind.None)
    var searching by mutableStateOf(false)
    var query by mutableStateOf("")
    var suggestions by mutableStateOf(Suggestions.NONE)
    var sugFor = ""
    var enterKind by mutableStateOf(EnterKind.Enter)
    var showTools by mutableStateOf(false)
    var selectMode by mutableStateOf(false)
    var notice by mutableStateOf<String?>(null)
    var field by mutableStateOf(FieldKind.of(0, 0))
    var posture by mutableStateOf(Posture.Flat)
    var ctrl by mutableStateOf(false)
    var incognito by mutableStateOf(false)
    // Key centers by character, for glide decoding (onGlide).
    val keyCenters = HashMap<Char, Offset>()
    // Glide finger-trail state.
    var gliding by mutableStateOf(false)
    val trail = GlideTrail()
    // Feature views shown in the IME input view.
    var inlineViews by mutableStateOf<List<View>>(emptyList())

    var hasSelection = false

    // Mode flags derived from field/incognito.
    var sensitive by mutableStateOf(false)   // password field
    var noLearn = false                      // password/incognito → never learn
    // Per-field "no suggestions" flag taken from FieldInfo.
    var noSuggest by mutableStateOf(false)

    // Key press preview and long-press alternates popup.
    var preview by mutableStateOf<PreviewState?>(null)
    var alts by mutableStateOf<AltState?>(null)

    // Root window width in px; the alternates strip is clamped to it. 0 until measured.
    var rootWidthPx by mutableStateOf(0f)

    val typing = Typing(svc, this)

    fun applyField(f: FieldInfo, pkg: String, privateOpts: String) {
        field = f
        sensitive = f.password
        // Must match the formula in toggleIncognito.
        noLearn = f.password || f.incognito || incognito
        noSuggest = f.noSuggest
        enterKind = f.enter
        val ids = KbEnv.layouts.list().map { it.id }.toSet()
        // The picker starts from the layout saved in settings, not the current one.
        val base = KbEnv.layouts.get(KbSettings.raw("layout"))
        val picked = LayoutPicker.choose(
            f, pkg, privateOpts, base.id,
            ids,
            base.isLatin,
            KbSettings.bool("codeLayoutAuto"),   // auto-switch on code fields
        )
        layout = KbEnv.layouts.get(picked ?: base.id)
        page = FieldKind.startPage(f)
    }

    fun gotoPage(p: String) { page = p }

    fun openPanel(p: PanelKind) { panel = p; searching = false; query = "" }
    fun closePanel() { panel = PanelKind.None; searching = false; query = "" }

    fun onShiftTap() {
        val now = System.currentTimeMillis()
        shift = when (shift) {
            ShiftState.Off -> ShiftState.Once
            // A second tap within 350 ms turns Once into Caps; a slower one turns shift off.
            ShiftState.Once -> if (now - lastShiftTap < 350) ShiftState.Caps else ShiftState.Off
            ShiftState.Caps -> ShiftState.Off
        }
        shiftAuto = false
        lastShiftTap = now
    }

    // Switch to the next enabled layout the repo knows; fall back to the system
    // keyboard switcher if only one is available.
    fun cycleLanguage() {
        // Enabled ids the repository has no layout for are skipped.
        val avail = KbSettings.enabledLayouts().filter { id -> KbEnv.layouts.list().any { it.id == id } }
        if (avail.size > 1) {
            // If the current layout is not among them, indexOf gives -1, so (−1 + 1) % size picks
            // the first.
            val nxt = avail[(avail.indexOf(layout.id) + 1) % avail.size]
            KbSettings.set("layout", nxt)
            layout = KbEnv.layouts.get(nxt)
            page = "main"
            shift = ShiftState.Off
            typing.afterChange()
        } else svc.switchKeyboard()
    }

    fun feedback(view: View, light: Boolean = false) {
        if (KbSettings.bool("haptics")) {
            val level = KbSettings.raw("hapticLevel")
            val (api, strength) = when {
                // TEXT_HANDLE_MOVE needs API 27. Every branch ignores the system haptic setting.
                Build.VERSION.SDK_INT >= 27 && (level == "light" || light) ->
                    HapticFeedbackConstants.TEXT_HANDLE_MOVE to HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                // Light feedback never uses the firm click.
                level == "firm" && !light -> HapticFeedbackConstants.CONTEXT_CLICK to HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                else -> HapticFeedbackConstants.KEYBOARD_TAP to HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            }
            view.performHapticFeedback(api, strength)
        }
        // Light feedback is silent. The volume setting is a percent, so 60 becomes 0.6.
        if (KbSettings.bool("sound") && !light) {
            KbEnv.app.getSystemService(AudioManager::class.java)
                ?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD,
                    (KbSettings.int("soundVolume") / 100f))
        }
    }

    // Open a tool-row tile's panel; "right"/"up" etc. send text-editing keys.
    fun func(name: String) {
        val code = when (name) {
            "left" -> KeyEvent.KEYCODE_DPAD_LEFT; "right" -> KeyEvent.KEYCODE_DPAD_RIGHT
            "up" -> KeyEvent.KEYCODE_DPAD_UP; "down" -> KeyEvent.KEYCODE_DPAD_DOWN
            "home" -> KeyEvent.KEYCODE_MOVE_HOME; "end" -> KeyEvent.KEYCODE_MOVE_END
            "tab" -> KeyEvent.KEYCODE_TAB; "esc" -> KeyEvent.KEYCODE_ESCAPE; else -> 0
        }
        when {
            // Ctrl applies to one key only.
            code != 0 -> { typing.key(code, false, ctrl); ctrl = false }
            name == "ctrl" -> ctrl = !ctrl
            name == "tile.clip" -> openPanel(PanelKind.Clip)
            name == "tile.cursor" -> openPanel(PanelKind.Cursor)
            name == "tile.voice" -> svc.startVoice()
            name == "tile.emoji" -> openPanel(PanelKind.Emoji)
        }
    }

    fun typeKey(k: KeyDef) = typeText(k.text(shift != ShiftState.Off))
    fun typeText(text: String) {
        // Once is used up by one text entry; Caps stays on.
        if (shift == ShiftState.Once) { shift = ShiftState.Off; shiftAuto = false }
        typing.type(text)
    }

    fun toggleIncognito() {
        incognito = !incognito
        noLearn = field.password || field.incognito || incognito
        say(if (incognito) "Incognito: nothing is learned" else "Incognito off")
    }

    private var lastShiftTap = 0L
    var shiftAuto = false

    var noticeId = 0
    // Notice action: a label plus an action to run on tap.
    var noticeLabel by mutableStateOf<String?>(null)
    var noticeAction: (() -> Unit)? = null

    fun say(msg: String, label: String? = null, action: (() -> Unit)? = null) {
        notice = msg; noticeLabel = label; noticeAction = action
        // Only the latest notice may clear itself; a delayed clear from an older say finds a newer
        // id and does nothing.
        val id = ++noticeId
        svc.handler.postDelayed({
            if (noticeId == id) { notice = null; noticeLabel = null; noticeAction = null }
        }, if (label != null) 5000L else 3000L)
    }

    /**
     * Drags past either end select the end cell. With left 100 and cellW 50, rootX 260 gives index
     * 3.
     */
    fun altIndexAt(state: AltState, rootX: Float): Int =
        ((rootX - state.left) / state.cellW).toInt().coerceIn(0, state.items.lastIndex)

    // Builds the alternates strip for a key: cells at least minCell wide, the strip no
    // wider than the root. If it would run past the right edge it is shifted left and
    // reversed, with the last item preselected.
    fun makeAlts(
        bounds: androidx.compose.ui.geometry.Rect,
        alts: List<String>,
        minCell: Float,
    ): AltState {
        // Before the root is measured, the root width is taken as the key's right edge plus its
        // left offset. For a key spanning 40..100 this gives 140.
        val rootW = rootWidthPx.takeIf { it > 0f } ?: (bounds.right + bounds.left)
        // Each cell is at least as wide as the key and minCell, but capped so all cells fit the
        // root. With rootW 1000, 5 alts, key 80 and minCell 120, the cell is min(120, 200) = 120.
        val cell = minOf(maxOf(bounds.width, minCell), rootW / alts.size)
        val w = cell * alts.size
        val overflow = bounds.left + w > rootW
        // On overflow the strip ends at the key's right edge, clamped so it never starts left of
        // 0.
        val startX = if (overflow) (bounds.right - w).coerceAtLeast(0f) else bounds.left
        // Reversing keeps the first alternate nearest the key, so the preselected last index is
        // the original first item.
        val items = if (overflow) alts.reversed() else alts
        return AltState(bounds, items, if (overflow) items.lastIndex else 0, startX, cell)
    }

    // Decodes a glide over the keys into a word. Needs at least 3 points and a
    // measured key width.
    fun onGlide(points: List<Offset>) {
        if (points.size < 3 || keyW <= 0f) return
        // The copy is made here so the background decode never reads the live keyCenters map.
        val centers = keyCenters.mapValues { (_, o) ->
            GlideDecoder.Pt(o.x, o.y)
        }
        // Captured so a later keyW change does not affect this decode.
        val kw = keyW
        // The thinning threshold is 0.12 of the key width, e.g. 12 px for a 100 px key.
        val gpts = points.map { GlideDecoder.Pt(it.x, it.y) }.let { GlideDecoder.thin(it, 0.12f * kw) }
        // Caps is read before shift is reset, because the word is committed later.
        val caps = shift != ShiftState.Off                           // shift at swipe time
        if (shift == ShiftState.Once) { shift = ShiftState.Off; shiftAuto = false }
        // Decode off the main thread; only the text commit (glide) runs on the main thread.
        KbEnv.brain.execute {
            // A decode failure or no candidate commits nothing.
            val best = runCatching { GlideDecoder.decode(gpts, centers, KbEnv.glideWords(), kw).firstOrNull() }.getOrNull()
            svc.handler.post { best?.let { typing.glide(it.word, caps) } }
        }
    }

    /**
     * 0 until measured; glides are ignored until then.
     */
    var keyW = 0f
}
