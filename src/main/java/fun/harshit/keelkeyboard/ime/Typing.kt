package `fun`.harshit.keelkeyboard.ime

import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.snippets.SnippetStore
import `fun`.harshit.keelkeyboard.text.AutoPair
import `fun`.harshit.keelkeyboard.text.Caps
import `fun`.harshit.keelkeyboard.text.ComposingBuffer
import `fun`.harshit.keelkeyboard.text.CorrectionPolicy
import `fun`.harshit.keelkeyboard.text.SuggestKind
import `fun`.harshit.keelkeyboard.text.Suggestion
import `fun`.harshit.keelkeyboard.text.Suggestions
import `fun`.harshit.keelkeyboard.text.WordEdit
import java.util.concurrent.CancellationException

/**
 * All text operations against the current [InputConnection]: composing,
 * context parsing, separator handling + autocorrect, deletion (with reverts),
 * key events, suggestion refresh, and learning. Pure policy it calls lives in
 * text/; persistence runs on the brain thread.
 */
class Typing(
    private val svc: KeelImeService,
    private val ctl: KbController,
) {
    val composing = ComposingBuffer()

    private val handler get() = svc.handler
    private var gen = 0
    private var refreshPending = false
    private var lastFix: Fix? = null   // for backspace-revert

    /** The last autocorrect, so Backspace can undo it back to what was typed. */
    class Fix(val original: String, val fixed: String, val sep: String)

    /** The text around the cursor. */
    class Ctx(
        val before: String,      // last ≤60 chars before the cursor
        val word: String,        // word being typed (just before cursor)
        val prev: String,        // previous complete word
        val token: String,       // trailing non-whitespace run (snippet trigger)
        val midWord: Boolean,    // cursor sits mid-word (no suggestions)
    )

    /** Debounces the suggestion refresh. */
    fun afterChange() {
        /**
         * Calls inside the 20 ms window are coalesced into the refresh already scheduled.
         */
        if (refreshPending) return
        refreshPending = true
        handler.postDelayed(refreshRun, REFRESH_DELAY_MS)
    }

    private val refreshRun = Runnable {
        refreshPending = false
        try {
            refreshNow()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("refresh", e)
        }
    }

    fun refreshNow() {
        // Drops any scheduled refresh so the same change does not run a second time.
        handler.removeCallbacks(refreshRun)
        refreshPending = false
        if (ctl.searching) return
        val ic = inputConnection() ?: run { clearSuggestions(); return }
        val hi = ctl.layout.script == "devanagari"
        val completions = !ctl.noSuggest && KbSettings.bool("suggestions") && (ctl.layout.isLatin || hi) && !ctl.hasSelection
        // Shift tracks the latin field; Devanagari has no case to track.
        val autoShift = ctl.layout.hasShift && ctl.layout.isLatin && ctl.shift != ShiftState.Caps
        // Before-text is still read when only auto-shift is wanted.
        if (!completions && !autoShift) { clearSuggestions(); return }
        val before = (ic.getTextBeforeCursor(60, 0)?.toString() ?: "")
        if (autoShift) updateShift(before)
        if (!completions) { clearSuggestions(); return }
        val after = (ic.getTextAfterCursor(1, 0)?.toString() ?: "")
        val ctx = parse(before, after)
        if (ctx.midWord) { clearSuggestions(); return }  // mid-word edits suppress suggestions
        // Every refresh, clear and reset bumps gen. A posted result is applied only if no newer
        // request bumped it in the meantime.
        val g = ++gen
        if (hi) {
            // Off the main thread; the gen gate drops stale results.
            KbEnv.brain.execute {
                // Until the model is ready the strip stays empty rather than waiting.
                val list = if (!KbEnv.modelReady) Suggestions.NONE else KbEnv.engine.suggestHindi(ctx.word)
                // sugFor records the word these suggestions were ranked for, so decideFix can
                // reuse them only when the word still matches.
                handler.post(TypingContextTask(g, this, list, ctx, 0))
            }
            return
        }
        // The layout's autocorrect flag was already checked here, so eligible receives true.
        val wantFix = KbSettings.bool("autocorrect") && ctl.layout.autocorrect &&
            CorrectionPolicy.eligible(ctx.word, ctx.token, ctx.midWord, true)
        val nextWord = KbSettings.bool("nextWord")
        val snippets = KbSettings.bool("snippetExpand")
        val hinglish = ctl.layout.hinglish
        // Snippet matches take precedence; otherwise rank with the engine.
        KbEnv.brain.execute {
            val list = when {
                snippets && ctx.token.length > 0 ->
                    KbEnv.snippets.startingWith(ctx.token)
                        .map { Suggestion(it.shortcut, SuggestKind.Snippet) }
                        .let { if (it.isEmpty()) null else Suggestions(it, -1) }
                else -> null
            } ?: if (!KbEnv.modelReady) Suggestions.NONE
                else KbEnv.engine.suggest(ctx.word, ctx.prev, wantFix, nextWord, hinglish)
            handler.post(TypingContextTask(g, this, list, ctx, 1))
        }
    }

    private fun clearSuggestions() { gen++; ctl.suggestions = Suggestions.NONE; ctl.sugFor = "" }

    private fun context(ic: InputConnection): Ctx {
        val before = (ic.getTextBeforeCursor(60, 0)?.toString() ?: "")
        val after = (ic.getTextAfterCursor(1, 0)?.toString() ?: "")
        return parse(before, after)
    }

    private fun parse(before: String, afterFirst: String): Ctx {
        // The word being typed: contiguous letters/diacritics, apostrophes normalized.
        var n = before.length
        while (n > 0 && (before[n - 1].isLetter() || before[n - 1] == '\'' || before[n - 1] == '’' ||
                isMark(before[n - 1]))) n--
        val word = before.substring(n).replace('’', '\'')
        // The previous word: right after a space with no word yet, the word
        // before those spaces; otherwise the word before the current one when
        // spaces separate them.
        val prev: String
        // Right after a space: "hello  " gives word "" and prev "hello".
        if (word.isEmpty() && before.isNotEmpty() && before.last() == ' ') {
            var i = before.length
            while (i > 0 && before[i - 1] == ' ') i--
            val end = i
            while (i > 0 && (before[i - 1].isLetter() || before[i - 1] == '\'')) i--
            prev = before.substring(i, end)
        } else {
            if (word.isNotEmpty()) {
                // Only spaces may separate prev from word. In "hello wor" prev is "hello", but in
                // "hello, wor" the comma stops the scan and prev is "".
                var i = n
                while (i > 0 && before[i - 1] == ' ') i--   // skip the separating space
                if (i < n) {
                    var w = i
                    while (w > 0 && (before[w - 1].isLetter() || before[w - 1] == '\'')) w--
                    prev = before.substring(w, i)
                } else prev = ""
            } else prev = ""
        }
        // Token: everything after the last whitespace.
        val token = before.takeLastWhile { !it.isWhitespace() }
        return Ctx(
            before, word, prev, token,
            midWord = afterFirst.isNotEmpty() && afterFirst[0].isLetter(),
        )
    }

    private fun updateShift(before: String) {
        if (KbSettings.bool("autoCapitalize") && !ctl.noSuggest) {
            if (Caps.shouldShift(before, ctl.field.capFlags)) {
                if (ctl.shift == ShiftState.Off) { ctl.shift = ShiftState.Once; ctl.shiftAuto = true }
            } else if (ctl.shift == ShiftState.Once && ctl.shiftAuto) {
                ctl.shift = ShiftState.Off; ctl.shiftAuto = false
            }
            return
        }
        // Kill switch on: stop flipping, but don't strand a shift we set.
        if (ctl.shiftAuto) { ctl.shift = ShiftState.Off; ctl.shiftAuto = false }
    }

    // --- input adapters ---

    fun type(text: String) {
        if (ctl.searching) { ctl.query += text; return }      // the pad does its own search
        val ic = inputConnection() ?: return
        try {
            // Ctrl chord: the printable maps to a Ctrl+<key>, single-shot.
            if (ctl.ctrl && text.length == 1) {
                ctl.ctrl = false
                finishComposing(ic)
                ctrlKey(ic, text[0])
                return
            }
            if (text.length == 1 && text[0].isSeparator()) {
                separator(ic, text)
            } else if (composeAllowed(text)) {
                composing.append(text)
                // A composing word owns the whole surface; don't carry a correction over.
                ic.setComposingText(composing.text, 1)
                lastFix = null
            } else {
                finishComposing(ic)
                // Pair the common brackets/quotes when the layout allows it;
                // skip over our own just-typed closers.
                if (ctl.layout.autoPair && text.length == 1 && ctl.field.isText) {
                    typePairAware(ic, text)
                } else commit(ic, text)
                lastFix = null
            }
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("type", e)
        }
    }

    private fun composeAllowed(text: String): Boolean =
        KbSettings.bool("composing") && ctl.field.isText && !ctl.noSuggest && !ctl.sensitive &&
            ctl.layout.isLatin && !ctl.searching && !CrashGuard.safeMode() && composing.accepts(text)

    private fun typePairAware(ic: InputConnection, text: String) {
        val before = ic.getTextBeforeCursor(1, 0)?.getOrNull(0)
        val after = ic.getTextAfterCursor(1, 0)?.getOrNull(0)
        when (AutoPair.plan(text, before, after)) {
            // Moves the cursor past the closer already in the field instead of typing a duplicate.
            AutoPair.Action.Skip -> key(KeyEvent.KEYCODE_DPAD_RIGHT)   // step over our closer
            AutoPair.Action.Pair -> {
                ic.beginBatchEdit()
                ic.commitText(text, 1)
                // A new cursor position of 0 leaves the cursor before the committed closer, so "("
                // gives "(|)". The batch makes both commits one edit.
                ic.commitText(AutoPair.closer(text[0]), 0)            // cursor stays between
                ic.endBatchEdit()
            }
            AutoPair.Action.None -> commit(ic, text)
        }
    }

    fun onSelection(selStart: Int, selEnd: Int, candStart: Int, candEnd: Int) {
        // hasSelection turns off completions on the next refresh.
        ctl.hasSelection = selStart != selEnd
        // The buffer's verdict decides whether a cursor move leaves the composing word valid.
        // Reset commits it as it stands.
        if (composing.active && composing.onSelection(selStart, selEnd, candStart, candEnd) == ComposingBuffer.Verdict.Reset)
            finishComposing()
        afterChange()
    }

    fun glide(word: String, capital: Boolean) {
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            val out = if (capital && word.isNotEmpty())
                word[0].uppercase() + word.substring(1) else word
            ic.commitText("$out ", 1)
            // An empty original makes Backspace delete the glided word and its space without
            // putting anything back or learning anything.
            lastFix = Fix("", out, " ")   // Backspace can revert it like a correction
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("glide", e)
        }
    }

    private fun separator(ic: InputConnection, sep: String) {
        // The composing word is committed first so the context read below sees it as ordinary
        // text.
        finishComposing(ic)
        val ctx = context(ic)
        val noSuggest = ctl.noSuggest
        // Snippet expansion on space.
        if (sep == " " && !noSuggest && KbSettings.bool("snippetExpand") && ctx.token.length > 0) {
            // Only a space expands a snippet. The token (trigger) is deleted and replaced inside
            // one batch edit.
            KbEnv.snippets.find(ctx.token)?.let { snip ->
                ic.beginBatchEdit()
                ic.deleteSurroundingText(ctx.token.length, 0)
                ic.commitText(SnippetStore.expand(snip.text), 1)
                ic.endBatchEdit()
                lastFix = null
                return
            }
        }
        // Double-space period: a second space after a word (or closing mark)
        // turns the first space into ". ".
        if (sep == " " && !noSuggest && KbSettings.bool("doubleSpacePeriod") &&
            ctx.before.length >= 2 && ctx.before.last() == ' ' &&
            (ctx.before[ctx.before.length - 2].isLetterOrDigit() || ctx.before[ctx.before.length - 2] in ")\"'")) {
            ic.beginBatchEdit()
            ic.deleteSurroundingText(1, 0)
            ic.commitText(if (ctl.layout.script == "devanagari") "। " else ". ", 1)
            ic.endBatchEdit()
            lastFix = null
            return
        }
        val fix = decideFix(ctx)
        // A fix equal to the typed word is a no-op. Only the separator is committed and nothing
        // can be reverted.
        if (fix != null && fix != ctx.word) {
            ic.beginBatchEdit()
            ic.deleteSurroundingText(ctx.word.length, 0)
            ic.commitText(fix + sep, 1)
            ic.endBatchEdit()
            lastFix = Fix(ctx.word, fix, sep)
        } else {
            commit(ic, sep)
            lastFix = null
        }
        // Learn the typed word when no correction was found for it.
        if (!ctl.noLearn && !noSuggest && ctl.layout.isLatin && KbSettings.bool("learnWords") && ctx.word.length >= 2 && fix == null) {
            // Snapshot the context now: by the time this runs on the brain
            // thread the field may have moved on.
            val word = ctx.word; val prev = ctx.prev
            KbEnv.brain.execute(TypingPairTask(prev, 1, word))
        }
    }

    fun key(keyCode: Int, shift: Boolean = false, ctrl: Boolean = false) {
        val ic = inputConnection() ?: return
        finishComposing(ic)
        val t = System.currentTimeMillis()
        // Down and up share one timestamp and the same meta state, so the pair reads as one chord.
        val meta = (if (ctrl) KeyEvent.META_CTRL_ON else 0) or (if (shift) KeyEvent.META_SHIFT_ON else 0)
        ic.sendKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0, meta))
        ic.sendKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, keyCode, 0, meta))
    }

    /** Ctrl chord: letters and digits become Ctrl+key events; anything else is
     *  committed as text. */
    private fun ctrlKey(ic: InputConnection, c: Char) {
        val letter = c.lowercaseChar() in 'a'..'z'
        val digit = c in '0'..'9'
        val keyCode = when {
            // The letter and digit key codes are contiguous, so 'C' maps to KEYCODE_A + 2 =
            // KEYCODE_C. Neither branch yields 0, so 0 means there is no key.
            letter -> KeyEvent.KEYCODE_A + (c.lowercaseChar() - 'a')
            digit -> KeyEvent.KEYCODE_0 + (c - '0')
            else -> 0
        }
        if (keyCode == 0) { commit(ic, c.toString()); return }
        key(keyCode, ctrl = true)
    }

    fun enter() {
        if (ctl.searching) { ctl.searching = false; return }  // pad: Enter closes the search
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            val ei = editorInfo()
            lastFix = null
            if (ei != null && !ctl.field.isNull) {
                if (ctl.field.isText && !ctl.noSuggest && ctl.layout.isLatin && KbSettings.bool("autocorrect")) {
                    val ctx = context(ic)
                    val fix = decideFix(ctx)
                    // Enter corrects the word in place without a separator. lastFix was cleared,
                    // so this fix cannot be reverted.
                    if (fix != null && fix != ctx.word) {
                        ic.beginBatchEdit()
                        ic.deleteSurroundingText(ctx.word.length, 0)
                        ic.commitText(fix, 1)
                        ic.endBatchEdit()
                    }
                }
                val action = ei.imeOptions and EditorInfo.IME_MASK_ACTION
                val noAuto = (ei.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                // With IME_FLAG_NO_ENTER_ACTION, or when no action is set, a raw Enter key is sent
                // instead of performing the editor action.
                if (noAuto || action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED)
                    svc.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                else ic.performEditorAction(action)
                afterChange()
            } else {
                svc.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("enter", e)
        }
    }

    fun newline() {
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            lastFix = null
            if (ctl.field.isNull) key(KeyEvent.KEYCODE_ENTER) else ic.commitText("\n", 1)
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("newline", e)
        }
    }

    fun backspace() {
        if (ctl.searching) {
            ctl.query = ctl.query.dropLast(1)
            return
        }
        val ic = inputConnection() ?: return
        try {
            // While composing, the buffer shrinks and the composing region is rewritten, so no
            // editor text is deleted directly.
            if (composing.active) {
                composing.backspace()
                ic.setComposingText(composing.text, 1)
                afterChange()
                return
            }
            // Revert a just-made autocorrect: the fix and its separator are still
            // directly before the cursor → put back what the user typed.
            lastFix?.let { fx ->
                lastFix = null
                val needle = fx.fixed + fx.sep
                val before = ic.getTextBeforeCursor(needle.length, 0)?.toString()
                // The revert runs only if the text before the cursor is exactly fixed + sep. For
                // example, "teh" corrected to "the " needs the last 4 chars to be "the ". If
                // anything else was typed since, the fix is dropped and this becomes a normal
                // delete.
                if (before == needle) {
                    ic.beginBatchEdit()
                    ic.deleteSurroundingText(needle.length, 0)
                    if (fx.original.isNotEmpty()) ic.commitText(fx.original, 1)
                    ic.endBatchEdit()
                    val original = fx.original
                    if (original.isNotEmpty()) {
                        // The reverted word is wanted: keep it and learn it.
                        KbEnv.brain.execute(TypingTask(original, 1))
                    }
                    afterChange()
                    return
                }
            }
            if (ctl.field.isNull) { key(KeyEvent.KEYCODE_DEL); return }
            // A selection is the deletion target.
            if (!ic.getSelectedText(0).isNullOrEmpty()) {
                ic.commitText("", 1)
                afterChange()
                return
            }
            // Twelve chars of look-back give graphemeBackLength room for a multi-unit cluster.
            // coerceAtLeast(1) ensures every press deletes something.
            val before = ic.getTextBeforeCursor(12, 0)?.toString() ?: ""
            if (before.isEmpty()) {
                // With nothing before the cursor, a DEL key event is sent and the editor decides
                // what to do.
                svc.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            } else {
                // Delete one grapheme, at least one unit.
                val length = WordEdit.graphemeBackLength(before).coerceAtLeast(1)
                ic.deleteSurroundingText(length, 0)
            }
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("backspace", e)
        }
    }

    fun deleteWord() {
        if (ctl.searching) {
            // "foo bar " becomes "foo". A query with a single word becomes "".
            ctl.query = ctl.query.trimEnd().substringBeforeLast(' ', "")
            return
        }
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            lastFix = null
            if (ctl.field.isNull) { key(KeyEvent.KEYCODE_DEL, ctrl = true); return }
            if (!ic.getSelectedText(0).isNullOrEmpty()) {
                ic.commitText("", 1)
                afterChange()
                return
            }
            val before = ic.getTextBeforeCursor(60, 0)?.toString() ?: ""
            val n = WordEdit.wordBackLength(before)
            // If wordBackLength finds nothing to delete, a DEL key is sent instead.
            if (n > 0) ic.deleteSurroundingText(n, 0) else svc.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("deleteWord", e)
        }
    }

    /** Move the cursor one step (dir < 0 = left). */
    fun moveCursor(dir: Int) {
        lastFix = null
        key(if (dir < 0) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT)
        afterChange()
    }

    fun reset() {
        lastFix = null
        // reset also cancels any pending refresh so nothing runs against the new field.
        gen++  // older suggestion work must not repopulate a fresh field session
        composing.clear()
        handler.removeCallbacks(refreshRun)
        refreshPending = false
    }

    fun hasText(): Boolean {
        val ic = inputConnection() ?: return false
        return !ic.getTextBeforeCursor(1, 0).isNullOrEmpty()
    }

    /** The text to translate, paired with whether it came from a selection. A
     *  selection prevails; otherwise the current line before the cursor (up to
     *  500 chars). Sensitive or no-learn fields never provide content. */
    fun translateSource(): Pair<String, Boolean>? {
        if (ctl.sensitive || ctl.noLearn) return null
        val ic = inputConnection() ?: return null
        finishComposing(ic)
        val selected = ic.getSelectedText(0)?.toString()
        if (!selected.isNullOrBlank()) return Pair(selected.take(500), true)
        // Only the current line counts. Text before the last newline is dropped, and a blank
        // result gives null.
        val preceding = (ic.getTextBeforeCursor(500, 0)?.toString() ?: "")
            .substringAfterLast('\n')
            .takeIf { it.isNotBlank() } ?: return null
        return Pair(preceding, false)
    }

    /** Replaces the translated source with the result. The source is re-read
     *  immediately before replacement; a changed field makes the request stale
     *  instead of replacing unrelated text. */
    fun replaceSource(source: String, wasSelection: Boolean, result: String): Boolean {
        if (ctl.sensitive || ctl.noLearn) return false
        val ic = inputConnection() ?: return false
        finishComposing(ic)
        lastFix = null
        if (wasSelection) {
            // Compared on its first 500 chars like translateSource, so it matches the source that
            // was stored; the untranslated rest of a longer selection stays after the result.
            val current = ic.getSelectedText(0)?.toString() ?: return false
            if (current.take(500) != source) return false
            ic.commitText(result + current.drop(source.length), 1)
        } else {
            // Reads exactly source.length chars. The text is replaced only if the line before the
            // cursor is unchanged.
            val current = ic.getTextBeforeCursor(source.length, 0)?.toString()
            if (current != source) return false
            ic.beginBatchEdit()
            ic.deleteSurroundingText(source.length, 0)
            ic.commitText(result, 1)
            ic.endBatchEdit()
        }
        afterChange()
        return true
    }

    fun insert(text: String) {
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            lastFix = null
            commit(ic, text)
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("insert", e)
        }
    }

    fun menu(id: Int) {
        // Composing is committed first so the menu action sees the full text.
        finishComposing()
        inputConnection()?.performContextMenuAction(id)
        afterChange()
    }

    fun pick(s: Suggestion) {
        val ic = inputConnection() ?: return
        try {
            finishComposing(ic)
            val ctx = context(ic)
            lastFix = null
            when (s.kind) {
                // If the snippet is no longer found, nothing is committed.
                SuggestKind.Snippet -> KbEnv.snippets.find(s.text)?.let { sn ->
                    ic.beginBatchEdit()
                    ic.deleteSurroundingText(ctx.token.length, 0)
                    ic.commitText(SnippetStore.expand(sn.text), 1)
                    ic.endBatchEdit()
                }
                // Next-word predictions follow a complete word, so nothing is deleted before
                // committing.
                SuggestKind.Next -> ic.commitText(s.text + " ", 1)
                // Typed keeps the word already in the field: it only adds the space and learns the
                // word with weight 2.
                SuggestKind.Typed -> {
                    ic.commitText(" ", 1)
                    if (!ctl.noLearn && KbSettings.bool("learnWords")) {
                        val text = s.text
                        KbEnv.brain.execute(TypingTask(text, 0))
                    }
                }
                else -> {
                    // Other kinds replace the current word. A bigram is learned only when there is
                    // a previous word.
                    ic.beginBatchEdit()
                    ic.deleteSurroundingText(ctx.word.length, 0)
                    ic.commitText(s.text + " ", 1)
                    ic.endBatchEdit()
                    if (ctl.layout.isLatin && !ctl.noLearn && KbSettings.bool("learnWords") && ctx.prev.isNotEmpty()) {
                        val prev = ctx.prev
                        val text = s.text
                        KbEnv.brain.execute(TypingPairTask(prev, 0, text))
                    }
                }
            }
            afterChange()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            CrashGuard.note("pick", e)
        }
    }

    /**
     * Null-type fields get key events where the virtual key map can produce
     * them; everything else is committed as text.
     */
    private fun commit(ic: InputConnection, text: String) {
        if (ctl.field.isNull) {
            // getEvents returns null for chars the virtual key map cannot type. Such text, or a
            // failed load, falls back to commitText.
            val events = runCatching {
                KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                    .getEvents(text.toCharArray())
            }.getOrNull()
            if (!events.isNullOrEmpty()) { events.forEach(ic::sendKeyEvent); return }
        }
        ic.commitText(text, 1)
    }

    // --- local helpers ---

    /** Commit the in-progress composing word as plain text. */
    private fun finishComposing(ic: InputConnection? = inputConnection()) {
        if (!composing.active) return
        // The buffer is cleared even when there is no connection, so composing state never
        // outlives the field.
        ic?.finishComposingText()
        composing.clear()
    }

    /** The correction to apply to the current word, or null. */
    private fun decideFix(ctx: Ctx): String? {
        if (ctl.noSuggest || !ctl.layout.isLatin || !KbSettings.bool("autocorrect")) return null
        if (!CorrectionPolicy.eligible(ctx.word, ctx.token, ctx.midWord, ctl.layout.autocorrect)) return null
        // A fixed correction from CorrectionPolicy wins over ranked suggestions.
        CorrectionPolicy.fixed(ctx.word)?.let { return it }
        // Reuse what the suggestion strip already ranked for this word, else rank now.
        val sg = if (ctl.sugFor == ctx.word) ctl.suggestions
            else KbEnv.suggestNow(ctx.word, ctx.prev, ctl.layout.hinglish) ?: return null
        return sg.items.getOrNull(sg.auto)?.text
    }

    private fun editorInfo(): EditorInfo? = svc.currentInputEditorInfo
    private fun inputConnection(): InputConnection? = svc.currentInputConnection
    private fun latin() = ctl.layout.isLatin
    /**
     * ')' and the Devanagari full stop end a word just like space and sentence punctuation.
     */
    private fun Char.isSeparator() = this == ' ' || this in ".,;:!?)।"
    /**
     * Combining marks, such as accents and vowel signs, count as part of the word being typed.
     */
    private fun isMark(c: Char): Boolean {
        val t = Character.getType(c)
        return t == Character.NON_SPACING_MARK.toInt() || t == Character.COMBINING_SPACING_MARK.toInt()
    }

    companion object {
        /**
         * Delay used to coalesce bursts of changes into one refresh.
         */
        const val REFRESH_DELAY_MS = 20L

        /** Applies suggestions ranked for [ctx] unless a newer request bumped gen past [g]. */
        @JvmStatic fun applyIfCurrent(g: Int, t: Typing, list: Suggestions, ctx: Ctx) {
            if (g == t.gen) { t.ctl.suggestions = list; t.ctl.sugFor = ctx.word }
        }

        @JvmStatic fun applyIfCurrentRefresh(g: Int, t: Typing, list: Suggestions, ctx: Ctx) = applyIfCurrent(g, t, list, ctx)

        @JvmStatic fun learnPick(text: String) { KbEnv.model.learn(text, 2); KbEnv.learned() }

        @JvmStatic fun learnPairPick(prev: String, text: String) { KbEnv.model.learnPair(prev, text); KbEnv.learned() }

        @JvmStatic fun learnSeparated(prev: String, word: String) {
            KbEnv.model.learn(word)
            if (prev.isNotEmpty()) KbEnv.model.learnPair(prev, word)
            KbEnv.learned()
        }

        /** The reverted word is stored lowercased in keep and learned with weight 2. */
        @JvmStatic fun learnWord(original: String) {
            KbEnv.model.keep.add(original.lowercase())
            KbEnv.model.learn(original, 2)
            KbEnv.learned()
        }
    }
}
