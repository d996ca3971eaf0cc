/*
 * Builds the keyboard's Compose settings screen and the plain functions its callbacks go through.
 * SettingsScreen keeps a tick counter that a lifecycle observer bumps on every resume; the IME
 * status, layout list and crash report are remembered with tick as key, so they are read again
 * when it changes. The import, restore and forget actions also bump tick, as does the resume
 * observer. A search query filters the setting definitions listed in SECTIONS and the named
 * sections. File pickers hand their Uri to the handle*Uri functions, which read or write through
 * the content resolver and report the result with kb.say, while snippet editing state sits in two
 * MutableState holders shared by the dialog, closeDialogs and saveSnippet.
 */
package `fun`.harshit.keelkeyboard.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.data.Backup
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.data.SType
import `fun`.harshit.keelkeyboard.data.SettingDef
import `fun`.harshit.keelkeyboard.ime.CrashGuard
import `fun`.harshit.keelkeyboard.snippets.Snippet
import kotlin.math.roundToInt
import M.WrappedComposer
import M.d0_2
import app.ui.ChoiceChips
import app.ui.InputField
import app.ui.KeyboardCallbacks
import app.ui.composeIn
import app.ui.KeelDialog as ConfirmDialog
import app.ui.LocalKeyboard
import app.ui.Section
import app.ui.SliderRow
import app.ui.spacingMedium
import app.ui.ToggleRow as SwitchRow
import app.ui.itemSpacing
import app.ui.keyShape
import app.ui.keySize
import app.ui.palette
import app.ui.rowSpacing

/** The settings pages: title, caption and the setting keys shown under them. */
internal val SECTIONS = listOf(
    Triple(
        "Typing", "Layout, size and behaviour of the keys",
        listOf("numberRow", "keyHeight", "oneHanded", "popupPreview",
            "longPressMs", "spaceSlide", "swipeDeleteWord", "composing",
            "glide", "inlineAutofill", "codeLayoutAuto", "showWithHardware")
    ),
    Triple(
        "Foldable", "Cover screen uses the settings above; the wide inner screen has its own",
        listOf("split", "innerKeyHeight", "innerCompact", "compactWidth")
    ),
    Triple(
        "Look and effects", "Colours follow the Keel launcher. Effects never delay typing",
        listOf("effects", "highContrast")
    ),
    Triple(
        "Feedback", "How a key press feels",
        listOf("haptics", "hapticLevel", "sound", "soundVolume")
    ),
    Triple(
        "Suggestions", "Everything runs on this phone; nothing you type is sent anywhere",
        listOf("suggestions", "autocorrect", "autoCapitalize", "doubleSpacePeriod",
            "nextWord", "learnWords", "snippetExpand")
    ),
    Triple(
        "Clipboard", "History of what you copy while this keyboard is active",
        listOf("clipboardOn", "clipboardDays", "clipboardMax", "clipChip", "otpExpire")
    ),
    Triple(
        "Toolbar", "The row above the keys",
        listOf("toolbarAlways", "gifOn")
    )
)

/**
 * Keyboard settings: setup status, the setting sections, layouts, snippets,
 * clipboard and backup.
 */
@Composable
fun SettingsScreen() {
    val ctx = LocalContext.current
    val kb = LocalKeyboard.current
    // Bumped when the screen resumes, so store and system reads settle.
    val tickState = remember { mutableIntStateOf(0) }
    // Delegated view of tickState; the observer and the handlers are given tickState itself,
    // because they must change the holder, not a copy of its value.
    var tick by tickState
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a new observer and the old one is removed through
    // the effect's onDispose.
    DisposableEffect(lifecycleOwner) { resumeObserverEffect(lifecycleOwner, tickState, this) }
    // A pair of (enabled, selected), read again only when tick changes, so turning the keyboard on
    // in system settings and coming back shows the new state.
    val status = remember(tick) { imeStatus(ctx) }
    var query by remember { mutableStateOf("") }
    // The snippet being edited, or null; kept as a holder so closeDialogs and saveSnippet can
    // clear it from outside this function.
    val snipEditState = remember { mutableStateOf<Snippet?>(null) }
    var snipEdit by snipEditState
    val snipOpenState = remember { mutableStateOf(false) }
    var snipOpen by snipOpenState
    var confirmClear by remember { mutableStateOf(false) }
    var confirmForget by remember { mutableStateOf(false) }
    // collectAsState recomposes the snippet list and the clip count whenever these flows emit,
    // without waiting for tick.
    val snippets by KbEnv.snippets.flow.collectAsState()
    val clips by KbEnv.clips.flow.collectAsState()
    val layouts = remember(tick) { KbEnv.layouts.list() }
    // Not remembered, so it is read again on every recomposition of this screen, not just when
    // tick changes.
    val enabledLayouts = KbSettings.enabledLayouts()
    val crash = remember(tick) { CrashGuard.last(ctx) }
    // rememberSaveable keeps the test text across configuration changes such as rotation, while
    // the query and the dialog flags use plain remember and are lost.
    var tryText by rememberSaveable { mutableStateOf("") }
    // The parts below that only the compiled settings content holds show while no search is typed,
    // or when the search matches their title.
    fun shows(title: String) = query.isBlank() || title.contains(query, ignoreCase = true)
    // Read once: after a new crash the first opening points at the report.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, and it speaks
        // only when takeUnseen returns true.
        if (CrashGuard.takeUnseen(ctx)) kb.say("The keyboard crashed. The report is under Keyboard health.", null, null)
    }

    // Each launcher callback ignores a null Uri, which the contract returns when the picker is
    // cancelled.
    val exportBackup = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri: Uri? -> uri?.let { handleBackupExportUri(kb, ctx, it) } }
    val importBackup = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let { handleBackupImportUri(kb, ctx, tickState, it) } }
    val exportSnippets = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri: Uri? -> uri?.let { handleSnippetExportUri(kb, ctx, it) } }
    val importSnippets = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let { handleSnippetImportUri(kb, ctx, it) } }
    // Unlike the other pickers, this one bumps tick itself, because layouts are remembered on tick
    // and the new layout would not show until the next resume.
    val importLayout = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            handleLayoutUri(kb, ctx, it)
            tick++
        }
    }

    Box(Modifier.fillMaxSize().statusBarsPadding()) {
        // imePadding on the list shrinks it above the on-screen keyboard, so fields near the
        // bottom can still be scrolled into view while typing.
        LazyColumn(Modifier.fillMaxSize().navigationBarsPadding().imePadding()) {
            item {
                Text(
                    "Keyboard settings", color = palette.text, style = palette.type.title,
                    modifier = Modifier.padding(vertical = rowSpacing)
                )
            }
            item {
                Column {
                    // status.first is enabled and status.second is selected: a keyboard that is
                    // not turned on gets the system input method page, one that is on but not
                    // chosen gets the picker, and a chosen one gets no button.
                    if (!status.first) {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when ctx is not an
                        // Activity context.
                        TextButton(onClick = {
                            ctx.startActivity(
                                Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }) { Text("Turn on the keyboard") }
                    } else if (!status.second) {
                        TextButton(onClick = {
                            ctx.getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
                        }) { Text("Switch to this keyboard") }
                    }

                    OutlinedTextField(
                        query, { query = it }, Modifier.fillMaxWidth(),
                        label = { Text("Search settings") }, singleLine = true
                    )
                    if (shows("Try it here")) InputField(
                        tryText, { tryText = it }, Modifier.padding(top = spacingMedium), "Try it here", "Type something",
                        minLines = 3
                    )
                    if (shows("Look")) Section(
                        "Look", Modifier, "Colours, corner radius and fonts follow the Keel launcher theme, including custom themes.",
                        false, false, ComposableSingletons.SettingsScreen.themePreview
                    )

                    // A setting stays when its own title or its section's title contains the
                    // query, so searching "clipboard" keeps the whole Clipboard section.
                    // mapNotNull drops keys with no definition, and a section left with no rows is
                    // skipped along with its heading.
                    for ((title, subtitle, keys) in SECTIONS) {
                        val defs = keys.mapNotNull { KbSettings.def(it) }
                            .filter {
                                query.isBlank() || it.title.contains(query, ignoreCase = true) ||
                                    title.contains(query, ignoreCase = true)
                            }
                        if (defs.isNotEmpty()) {
                            Text(title, color = palette.text, style = palette.type.title)
                            Text(subtitle, color = palette.hint, style = palette.type.caption)
                            // Rebuilt on resume so values changed elsewhere show up.
                            key(tick) {
                                for (def in defs) SettingRow(def)
                            }
                        }
                    }

                    if (shows("Toolbar buttons")) Section(
                        "Toolbar buttons", Modifier, "Hide the ones you never use", false, false,
                        ComposableSingletons.SettingsScreen.toolbarSwitches
                    )
                    if (shows("Keyboard health")) Section("Keyboard health", Modifier, healthLine(), false, false) {
                        CrashReportSection(crash, ctx, d0_2.of(tickState))(this, WrappedComposer.of(currentComposer), 0)
                    }

                    Text(
                        "Layouts", color = palette.text, style = palette.type.title,
                        modifier = Modifier.padding(top = rowSpacing)
                    )
                    // layouts is the snapshot taken at the current tick, while enabledLayouts is
                    // read fresh; a switch is on when the layout's id is in that set.
                    for (layout in layouts) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // take(1) gives the first character of the name as the key label and
                            // does not throw on an empty name.
                            PreviewKey(layout.name.take(1), Modifier.padding(end = itemSpacing))
                            SwitchRow(layout.name, layout.id in enabledLayouts, { LayoutSection.setLayoutEnabled(enabledLayouts, layout, it) })
                        }
                    }
                    TextButton(onClick = { importLayout.launch("*/*") }) {
                        Text("Import a Keel layout, a .json file")
                    }

                    Text(
                        "Snippets  (" + snippets.size + ")", color = palette.text, style = palette.type.title,
                        modifier = Modifier.padding(top = rowSpacing)
                    )
                    Row {
                        TextButton(onClick = { snipOpen = true }) { Text("Add snippet") }
                        TextButton(onClick = { importSnippets.launch("*/*") }) { Text("Import from file") }
                        // For a CreateDocument launcher the string passed to launch is the
                        // suggested file name, not a MIME type.
                        TextButton(onClick = { exportSnippets.launch("snippets.json") }) { Text("Export to file") }
                    }
                }
            }
            if (snippets.isEmpty()) {
                item {
                    Text("No snippets yet", color = palette.hint, style = palette.type.caption)
                }
            }
            // Rows are keyed by shortcut through snippetRowKey, so a row keeps its identity while
            // the list reorders.
            items(snippets, key = { snippetRowKey(it) }) { snippet ->
                Column(
                    Modifier.fillMaxWidth().clickable { snipEdit = snippet }
                        .padding(vertical = itemSpacing)
                ) {
                    Text(snippet.shortcut, color = palette.text)
                    // maxLines keeps long expansions to a single line in the list.
                    Text(snippet.text, color = palette.hint, style = palette.type.caption, maxLines = 1)
                }
            }
            item {
                Column {
                    Text(
                        "Clipboard history: " + clips.size, color = palette.text, style = palette.type.title,
                        modifier = Modifier.padding(top = rowSpacing)
                    )
                    // Both buttons only raise a flag; the actual work runs from the confirmation
                    // dialogs below.
                    TextButton(onClick = { confirmClear = true }) { Text("Clear clipboard history") }
                    TextButton(onClick = { confirmForget = true }) { Text("Forget learned words") }
                    Text(
                        "Backup", color = palette.text, style = palette.type.title,
                        modifier = Modifier.padding(top = rowSpacing)
                    )
                    TextButton(onClick = { exportBackup.launch("keel-keyboard.json") }) {
                        Text("Save a backup file")
                    }
                    TextButton(onClick = { importBackup.launch("*/*") }) { Text("Restore from a file") }
                }
            }
        }
    }

    // The dialog opens for a new snippet when snipOpen is set, or for an edit when snipEdit is
    // non-null; closeDialogs clears both, so either path closes it.
    if (snipOpen || snipEdit != null) {
        SnippetDialog(
            editing = snipEdit,
            onDismiss = { closeDialogs(snipOpenState, snipEditState) },
            onSave = { saved -> saveSnippet(kb, snipOpenState, snipEditState, saved) }
        )
    }
    if (confirmClear) ConfirmDialog(
        title = "Clear clipboard history?",
        onDismiss = { confirmClear = false },
        confirmLabel = "Clear",
        onConfirm = {
            KbEnv.clips.clear(true)
            confirmClear = false
            kb.say("Clipboard history cleared", null, null)
        },
        message = "Pinned clips are kept.",
        destructive = true
    )
    // Forgetting bumps tick, so the reads and setting rows that are keyed on tick rebuild after
    // the word store changes.
    if (confirmForget) ConfirmDialog(
        title = "Forget learned words?",
        onDismiss = { confirmForget = false },
        confirmLabel = "Forget",
        onConfirm = {
            KbEnv.forgetLearnedWords()
            confirmForget = false
            tick++
            kb.say("Learned words removed", null, null)
        },
        message = "Suggestions go back to the built-in word list.",
        destructive = true
    )
}

/** A single key drawn at preview size, highlighted when selected. */
@Composable
internal fun PreviewKey(label: String, modifier: Modifier, selected: Boolean = false) {
    // The background and label colours switch together, so the label keeps its contrast when the
    // key is selected.
    Box(
        modifier.size(keySize).background(if (selected) palette.accent else palette.surface, keyShape),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = if (selected) palette.onAccent else palette.text, style = palette.type.key)
    }
}

/** One setting, drawn with the control that fits its type. */
@Composable
private fun SettingRow(def: SettingDef) {
    when (def.type) {
        // ifEmpty turns an empty note into no subtitle instead of a blank line.
        SType.Bool -> SwitchRow(
            def.title, KbSettings.bool(def.key), { setBooleanSetting(def, it) },
            subtitle = def.note.ifEmpty { null }
        )
        // The slider works on floats, and setFloatSetting rounds back to whole numbers, so a drag
        // to 312.6 stores "313". The label is the stored integer followed by the unit, so 300 with
        // unit "ms" reads "300ms".
        SType.Int -> {
            val value = KbSettings.int(def.key)
            SliderRow(
                def.title, value.toFloat(), { setFloatSetting(def, it) },
                "$value${def.unit}", Modifier.padding(vertical = rowSpacing),
                def.min.toFloat()..def.max.toFloat(), 0, null, false
            )
            if (def.note.isNotEmpty()) {
                Text(def.note, color = palette.hint, style = palette.type.caption)
            }
        }
        SType.Choice -> Column(Modifier.padding(vertical = itemSpacing)) {
            Text(def.title, color = palette.text, style = palette.type.title)
            if (def.note.isNotEmpty()) {
                Text(def.note, color = palette.hint, style = palette.type.caption)
            }
            // Stored value paired with its label, first letter capitalised.
            val options = def.options.map { it to it.replaceFirstChar { c -> c.uppercase() } }
            ChoiceChips(
                options, KbSettings.raw(def.key), { setStringSetting(def, it) },
                Modifier.padding(top = itemSpacing)
            )
        }
        // Text settings get no row; the layout switches and the toolbar buttons section write
        // "layouts" and "toolbarHidden".
        SType.Text -> {}
    }
}

/**
 * Add, or edit, one snippet.
 */
@Composable
private fun SnippetDialog(editing: Snippet?, onDismiss: () -> Unit, onSave: (Snippet) -> Unit) {
    // Fields start from the snippet being edited, or from ";" with an empty expansion in "General"
    // for a new one. The dialog leaves composition when closed, so these values start fresh each
    // time it opens.
    var shortcut by remember { mutableStateOf(editing?.shortcut ?: ";") }
    var text by remember { mutableStateOf(editing?.text ?: "") }
    var category by remember { mutableStateOf(editing?.category ?: "General") }
    ConfirmDialog(
        title = if (editing == null) "New snippet" else "Edit snippet",
        onDismiss = onDismiss,
        confirmLabel = "Save",
        onConfirm = { onSave(Snippet(shortcut, text, category)) },
        content = {
            Column {
                OutlinedTextField(shortcut, { shortcut = it }, Modifier.fillMaxWidth(), label = { Text("Shortcut") })
                OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text("Expansion") })
                OutlinedTextField(category, { category = it }, Modifier.fillMaxWidth(), label = { Text("Category") })
            }
        }
    )
}

/** Whether this keyboard is enabled, and whether it is the selected input method. */
private fun imeStatus(ctx: Context): Pair<Boolean, Boolean> {
    // imm may be null; the !! inside runCatching turns a missing service into false instead of a
    // crash.
    val imm = ctx.getSystemService(InputMethodManager::class.java)
    val enabled = runCatching {
        imm!!.enabledInputMethodList.any { it.packageName == ctx.packageName }
    }.getOrDefault(false)
    val selected = runCatching {
        // default_input_method holds a component name of the form package/class, so matching
        // "package/" finds this package's service whatever its class name is.
        val cur = Settings.Secure.getString(ctx.contentResolver, "default_input_method")
        cur != null && cur.contains(ctx.packageName + "/")
    }.getOrDefault(false)
    return enabled to selected
}

/**
 * Returns null when the provider gives no stream or when any read throws.
 */
private fun readText(ctx: Context, uri: Uri): String? =
    runCatching { ctx.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() } }.getOrNull()

private fun writeText(ctx: Context, uri: Uri, value: String): Boolean =
    runCatching {
        // Mode "wt" truncates the target, so writing over a longer old file leaves no trailing
        // bytes; the result is true only when a stream opened and the write did not throw, because
        // use returns a non-null Unit.
        ctx.contentResolver.openOutputStream(uri, "wt")?.bufferedWriter()
            ?.use { it.write(value) } != null
    }.getOrDefault(false)

// ── Named forms of this screen's callbacks; the Java lambda groups (SettingHandler,
// UriHandler, UriSnippetHandler, ActionInvoker, ItemHandler, ListHandler, TranslateSupplier) call
// them. ──

fun setBooleanSetting(def: SettingDef, value: Boolean): Any = setStringSetting(def, value.toString())

/**
 * roundToInt rounds half away from zero, so 2.5 becomes "3" and -2.5 becomes "-3".
 */
fun setFloatSetting(def: SettingDef, value: Float): Any = setStringSetting(def, value.roundToInt().toString())

/**
 * Returns the result of KbSettings.set when it is non-null, otherwise Unit, so callers that expect
 * Any always get a value.
 */
fun setStringSetting(def: SettingDef, value: String): Any = KbSettings.set(def.key, value) ?: Unit

fun snippetRowKey(snippet: Snippet): Any = snippet.shortcut

/** Bumps tick on every resume; removed when the owner changes or the screen leaves composition. */
fun resumeObserverEffect(owner: LifecycleOwner, tick: MutableIntState, scope: DisposableEffectScope): DisposableEffectResult {
    // Only ON_RESUME counts, so pausing or stopping never changes tick.
    val obs = LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_RESUME) tick.intValue++ }
    owner.lifecycle.addObserver(obs)
    return scope.onDispose { owner.lifecycle.removeObserver(obs) }
}

/**
 * Backup.export builds the whole backup string before any write; only the outcome of the write is
 * reported.
 */
fun handleBackupExportUri(kb: KeyboardCallbacks, ctx: Context, uri: Uri): Any {
    val ok = writeText(ctx, uri, Backup.export())
    kb.say(if (ok) "Backup saved" else "The backup could not be saved", null, null)
    return Unit
}

/**
 * An unreadable file and a null result from restore both end in the same "could not be read"
 * message. The restored settings show once tick moves on.
 */
fun handleBackupImportUri(kb: KeyboardCallbacks, ctx: Context, tick: MutableIntState, uri: Uri): Any {
    val text = readText(ctx, uri)
    // restore runs only on readable text, and a non-null result is what gets spoken.
    val n = if (text == null) null else Backup.restore(text)
    kb.say(n ?: "That file could not be read", null, null)
    // tick moves even after a failed read, so the screen rereads its tick-keyed values either way.
    tick.intValue++
    return Unit
}

fun handleSnippetExportUri(kb: KeyboardCallbacks, ctx: Context, uri: Uri): Any {
    val ok = writeText(ctx, uri, KbEnv.snippets.export())
    kb.say(if (ok) "Snippets exported" else "The export failed", null, null)
    return Unit
}

fun handleSnippetImportUri(kb: KeyboardCallbacks, ctx: Context, uri: Uri): Any {
    val text = readText(ctx, uri)
    // -1 marks an unreadable file and shares the n < 0 message with any negative result from
    // import.
    val n = if (text == null) -1 else KbEnv.snippets.`import`(text)
    kb.say(if (n < 0) "That is not a snippet file" else "Imported $n snippets", null, null)
    return Unit
}

fun handleLayoutUri(kb: KeyboardCallbacks, ctx: Context, uri: Uri): Any {
    // error() throws inside runCatching, so an unreadable file and a failed import both reach the
    // failure branch, giving for example "Not a valid layout: The file could not be read".
    val res = runCatching {
        "Added layout " + KbEnv.layouts.import_(readText(ctx, uri) ?: error("The file could not be read"))
    }
    kb.say(res.fold({ it }, { "Not a valid layout: ${it.message}" }), null, null)
    return Unit
}

fun closeDialogs(open: MutableState<Boolean>, editing: MutableState<Snippet?>): Any {
    // Clearing both holders closes the dialog for both an add and an edit.
    open.value = false
    editing.value = null
    return Unit
}

fun saveSnippet(kb: KeyboardCallbacks, open: MutableState<Boolean>, editing: MutableState<Snippet?>, saved: Snippet): Any {
    // put returns an error message or null. On an error the dialog stays open with the user's
    // text.
    val err = KbEnv.snippets.put(saved)
    if (err != null) {
        kb.say(err, null, null)
    } else {
        // The old entry is removed only after a successful put, so a failed save leaves the
        // original in place. Renaming ";a" to ";b" stores ";b" first and then drops ";a".
        editing.value?.let { old ->
            if (old.shortcut != saved.shortcut) KbEnv.snippets.remove(old.shortcut)
        }
        closeDialogs(open, editing)
    }
    return Unit
}

/** Puts every setting back to its default and closes the confirmation. */
fun onResetClick(kb: KeyboardCallbacks, confirm: MutableState<Boolean>): Any {
    // Each definition is reset in turn; the rows show the defaults once tick moves or they
    // recompose.
    for (def in KbSettings.defs) KbSettings.reset(def.key)
    confirm.value = false
    kb.say("Settings reset", null, null)
    return Unit
}

/** Reads the keyboard's status and layouts again, as coming back to the screen does. */
fun onRefreshClick(kb: KeyboardCallbacks, running: MutableState<*>, tick: MutableIntState): Any {
    // Same effect as a resume: the status, layouts and crash report are read again.
    tick.intValue++
    return Unit
}

// Restart and explicit-composer forms of this file's private composables.

fun renderSnippetDialog(editing: Snippet?, onDismiss: () -> Unit, onSave: (Snippet) -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    // Runs SnippetDialog in the given composer through composeIn.
    composeIn(composer) { SnippetDialog(editing, onDismiss, onSave) }
    return Unit
}

/**
 * Renamed on the JVM so this overload's signature stays apart from the composable SettingRow's.
 */
@JvmName("SettingRowCompiled")
internal fun SettingRow(def: SettingDef, composer: Composer, changed: Int) = composeIn(composer) { SettingRow(def) }

// Small state helpers of the compiled settings sections.

internal fun readTick(tick: MutableIntState) = tick.intValue

/**
 * Writing a new value recomposes whatever is keyed on tick, just as a resume does.
 */
internal fun setTick(tick: MutableIntState, value: Int) {
    tick.intValue = value
}

/**
 * The cast throws ClassCastException if the state holds something that is not a Collection.
 */
internal fun readSnippets(snippets: State<*>): Collection<*> = snippets.value as Collection<*>

/**
 * The in-projection lets a holder typed to any supertype of Boolean accept the value.
 */
internal fun setAdding(adding: MutableState<in Boolean>, value: Boolean) {
    adding.value = value
}
