/*
 * Shows the panel that replaces the letter keys while a panel is open: clipboard history,
 * snippets, emoji and kaomoji, GIF search, cursor and selection tools, or translation. PanelHost
 * picks one panel from controller.panel. The panels share the Header, BackPill and SearchBox top
 * bar and use Note for empty and error states. Each panel reads controller.query as its filter and
 * writes text through controller.typing, and it leaves with controller.closePanel. The top-level
 * functions at the end give named forms to the click, key and list lambdas, each returning Unit as
 * Any, and a few run a private composable inside a given Composer.
 */
package `fun`.harshit.keelkeyboard.ui

import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.ui.ButtonVariant as ButtonStyle
import app.ui.Dims
import app.ui.KeelIcon as Glyph
import app.ui.Glyphs
import app.ui.KeelButton as KbButton
import app.ui.KbShapes
import app.ui.LoadingDots
import app.ui.LoadingNote
import app.ui.ScrollRow
import app.ui.composeIn
import app.ui.Space
import app.ui.palette
import app.ui.pressable
import coil.compose.AsyncImage
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clip.ClipItem
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.emoji.EmojiRepo
import `fun`.harshit.keelkeyboard.gif.GifApi
import `fun`.harshit.keelkeyboard.gif.GifItem
import `fun`.harshit.keelkeyboard.ime.KbController
import `fun`.harshit.keelkeyboard.ime.Typing
import `fun`.harshit.keelkeyboard.ime.PanelKind
import `fun`.harshit.keelkeyboard.snippets.Snippet
import `fun`.harshit.keelkeyboard.snippets.SnippetStore
import `fun`.harshit.keelkeyboard.translate.TranslateApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The column keeps the given height and side padding for every panel kind, so PanelKind.None still
 * takes up the space but draws nothing in it.
 */
@Composable
fun PanelHost(controller: KbController, height: Dp) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(height)
            .padding(horizontal = Space.small)
    ) {
        when (controller.panel) {
            PanelKind.Clip -> ClipPanel(controller)
            PanelKind.Snippets -> SnippetPanel(controller)
            PanelKind.Emoji -> EmojiPanel(controller)
            PanelKind.Gif -> GifPanel(controller)
            PanelKind.Cursor -> CursorPanel(controller)
            PanelKind.Translate -> TranslatePanel(controller)
            PanelKind.None -> {}
        }
    }
}

// Leaves the panel and goes back to the letter keys.
@Composable
private fun BackPill(controller: KbController) {
    Box(
        Modifier
            .height(Dims.touch)
            .pressable(onClick = { closeCurrentPanel(controller) }, shape = KbShapes.pill)
            .background(palette().raised, KbShapes.pill)
            .padding(horizontal = Space.large),
        contentAlignment = Alignment.Center,
    ) {
        Text("ABC", color = palette().text, style = palette().type.label)
    }
}

/**
 * Top bar used by the clip, snippet and GIF panels. It holds the back pill, then a search box that
 * fills the leftover width, then a trailing slot for panel actions such as Clear, Edit or the GIF
 * sending dots.
 */
@Composable
private fun Header(
    controller: KbController,
    hint: String,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(Dims.bar),
        horizontalArrangement = Arrangement.spacedBy(Space.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackPill(controller)
        SearchBox(controller, hint)
        trailing()
    }
}

@Composable
private fun RowScope.SearchBox(controller: KbController, hint: String) {
    Row(
        Modifier
            .weight(1f)
            .height(Dims.touch)
            .pressable(onClick = { beginSearch(controller) }, shape = KbShapes.pill)
            .background(palette().surface, KbShapes.pill)
            .padding(horizontal = Space.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Glyph(Glyphs.search, null, tint = palette().muted, size = Dims.icon)
        val query = controller.query
        // An empty query shows the hint in muted color. Any other query shows on one line and is
        // cut with an ellipsis, so a long query never makes the bar taller.
        Text(
            if (query.isEmpty()) hint else query,
            Modifier
                .weight(1f)
                .padding(start = Space.small),
            color = if (controller.query.isEmpty()) palette().muted else palette().text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = palette().type.body,
        )
        // The clear button appears only while there is a query. It sets the query to "", which
        // every panel reads as "show everything".
        if (controller.query.isNotEmpty()) {
            Box(
                Modifier
                    .size(Dims.touch)
                    .pressable(onClick = { clearSearchQuery(controller) }, shape = KbShapes.round),
                contentAlignment = Alignment.Center,
            ) {
                Glyph(Glyphs.close, "Clear search", size = Dims.icon)
            }
        }
    }
}

@Composable
private fun ClipPanel(controller: KbController) {
    // The clip list follows KbEnv.clips.flow, so copies, pins and deletes made through KbEnv.clips
    // show up here on the next emission.
    val entries by KbEnv.clips.flow.collectAsState()
    val q = controller.query.trim()
    // The filter is a case-insensitive substring match on the trimmed query. For example, the
    // query "  Hi " becomes "Hi" and matches "oh hi there". A query made only of spaces trims to
    // empty and keeps the whole list.
    val matches = if (q.isEmpty()) entries else entries.filter { it.text.contains(q, ignoreCase = true) }
    // Arms the two-tap Clear. The effect is keyed on the flag, so each change restarts it. Arming
    // starts a 3000 ms wait that disarms again. If the second tap comes first, the flag turns
    // false and the pending wait is cancelled.
    var clearConfirm by remember { mutableStateOf(false) }
    LaunchedEffect(clearConfirm) {
        if (clearConfirm) {
            delay(3000)
            clearConfirm = false
        }
    }

    Header(controller, "Search clipboard") {
        // Visibility depends on entries, not on matches. So Clear still shows, and still clears
        // the whole history, while a search has filtered every row away.
        if (entries.isNotEmpty()) {
            // Two-tap confirm: one tap arms it, the second clears.
            Text(
                if (clearConfirm) "Tap to confirm" else "Clear",
                Modifier
                    .pressable(
                        onClick = {
                            if (clearConfirm) {
                                KbEnv.clips.clear()
                                clearConfirm = false
                            } else {
                                clearConfirm = true
                            }
                        },
                        shape = KbShapes.pill,
                    )
                    .padding(horizontal = Space.small),
                color = if (clearConfirm) palette().error else palette().muted,
                style = palette().type.label,
            )
        }
    }

    // The settings check comes before the empty checks. When clipboard history is off, this note
    // shows even if stored entries exist.
    if (!KbSettings.bool("clipboardOn")) {
        Note(
            "Clipboard history is off",
            "Turn it on in the Keel Keyboard settings.",
            action = "Open settings",
            onAction = { openClipSettings(controller) },
        )
    } else if (matches.isEmpty()) {
        // The title tells an empty history apart from a search with no hits. Only the
        // empty-history case gets the longer detail line.
        Note(
            title = if (entries.isEmpty()) "Nothing copied yet" else "No match",
            detail = if (entries.isEmpty()) {
                "Copy some text and it shows up here. Passwords and sensitive copies are never kept."
            } else null,
        )
    } else {
        LazyColumn(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Space.tiny),
        ) {
            // The function's Unit result is not used here; the call only adds the rows to this
            // LazyColumn.
            clipListContent(matches, controller, this)
        }
    }
}

/** The clip rows of the clipboard panel's list. */
fun clipListContent(matches: List<ClipItem>, controller: KbController, scope: LazyListScope): Any {
    with(scope) {
            // Rows are keyed by clip id through clipItemKey. Ids must be unique within matches,
            // because LazyColumn rejects duplicate keys.
            items(matches, key = { clipItemKey(it) }) { item: ClipItem ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.text,
                    Modifier
                        .weight(1f)
                        .pressable(onClick = { pickClip(controller, item) }, shape = KbShapes.card)
                        .background(palette().surface, KbShapes.card)
                        .padding(horizontal = Space.medium, vertical = Space.small),
                    color = palette().text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = palette().type.body,
                )
                // Pinned clips stay when the history is cleared.
                Box(Modifier.size(Dims.touch).pressable(onClick = { KbEnv.clips.pin(item.id, !item.pinned) }, shape = KbShapes.round), contentAlignment = Alignment.Center) {
                    // The tap sends !item.pinned, so a pinned clip is unpinned and an unpinned one
                    // is pinned. The icon and the spoken label follow the same flag.
                    Glyph(if (item.pinned) KbIcons.PinFilled else KbIcons.Pin, if (item.pinned) "Unpin" else "Pin", tint = palette().muted, size = Dims.icon)
                }
                // Delete acts by id at once. Unlike Clear, it has no confirm step.
                Box(Modifier.size(Dims.touch).pressable(onClick = { KbEnv.clips.delete(item.id) }, shape = KbShapes.round), contentAlignment = Alignment.Center) {
                    Glyph(Glyphs.close, "Delete clip", tint = palette().muted, size = Dims.icon)
                }
                }
            }
    }
    return Unit
}

@Composable
private fun SnippetPanel(controller: KbController) {
    // The snippet list follows KbEnv.snippets.flow.
    val all by KbEnv.snippets.flow.collectAsState()
    // The MutableState object itself is kept, not just its value, so selectCategory can be handed
    // the state and toggle it. A null value means all categories.
    val categoryState = remember { mutableStateOf<String?>(null) }
    var category by categoryState
    // Categories keep the order in which they first appear in the list, with each one listed once.
    val categories = all.map { it.category }.distinct()
    val q = controller.query.trim()
    // A snippet is shown when it is in the chosen category, or no category is chosen, and the
    // trimmed query is empty or found in its shortcut or its text, ignoring case. For example,
    // category "Work" with query "mail" keeps a Work snippet whose shortcut is ";mail".
    val shown = all.filter { s ->
        (category == null || s.category == category) &&
            (q.isEmpty() || s.shortcut.contains(q, ignoreCase = true) ||
                s.text.contains(q, ignoreCase = true))
    }

    Header(controller, "Search snippets") {
        Text(
            "Edit",
            Modifier
                .pressable(onClick = { openSnippetSettings(controller) }, shape = KbShapes.pill)
                .padding(horizontal = Space.small),
            color = palette().muted,
            style = palette().type.label,
        )
    }

    // The early return still leaves the header drawn above, so Edit stays reachable from the empty
    // state.
    if (all.isEmpty()) {
        Note(
            "No snippets yet",
            detail = "Type a shortcut like ;mail and a space to expand it.",
            action = "Add snippets",
            onAction = { openSnippetSettings(controller) },
        )
        return
    }

    // The chip row appears only when there are at least two categories. With one category no chip
    // is drawn and category stays null.
    if (categories.size > 1) {
        ScrollRow {
            // The chosen chip gets an accent background at 0.24 alpha. Tapping it again clears the
            // choice through selectCategory.
            categories.forEach { c ->
                Text(
                    c,
                    Modifier
                        .background(
                            if (category == c) palette().accent.copy(alpha = 0.24f) else Color.Transparent,
                            KbShapes.pill,
                        )
                        .pressable(onClick = { selectCategory(categoryState, c) }, shape = KbShapes.pill)
                        .padding(horizontal = Space.medium, vertical = Space.tiny),
                    color = palette().text,
                    style = palette().type.label,
                )
            }
        }
    }

    // This is reached only when snippets exist but the category and query filters leave none.
    if (shown.isEmpty()) {
        Note("No match")
    } else {
        LazyColumn(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Space.tiny),
        ) {
            snippetListContent(shown, controller, this)
        }
    }
}

/** The snippet rows of the snippet panel's list. */
fun snippetListContent(shown: List<Snippet>, controller: KbController, scope: LazyListScope): Any {
    with(scope) {
            // Shortcuts must be unique among the shown snippets, because LazyColumn rejects
            // duplicate keys.
            items(shown, key = { snippetItemKey(it) }) { snippet: Snippet ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .pressable(onClick = { controller.typing.insert(SnippetStore.expand(snippet.text)) }, shape = KbShapes.card)
                        .background(palette().surface, KbShapes.card)
                        .padding(horizontal = Space.medium, vertical = Space.small)
                ) {
                    Text(snippet.shortcut, color = palette().accent, style = palette().type.label)
                    Text(
                        snippet.text,
                        color = palette().muted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = palette().type.caption,
                    )
                }
            }
    }
    return Unit
}

@Composable
private fun EmojiPanel(controller: KbController) {
    // ensure runs on every composition of the panel. EmojiRepo.all is read right after it and can
    // be null, which the loading branch below handles.
    EmojiRepo.ensure()
    val all = EmojiRepo.all
    // The revision counter is bumped by putEmoji. Because recents is remembered with the revision
    // as its key, each pick reloads EmojiRepo.recents().
    val recentsRevState = remember { mutableIntStateOf(0) }
    val recentsRev by recentsRevState
    val recents = remember(recentsRev) { EmojiRepo.recents() }
    // Tab ids are -1 for recents, the group ids from EmojiRepo.groups, and 100 for kaomoji. The
    // panel opens on recents when there are any, and on tab 0 otherwise.
    val tabState = remember { mutableIntStateOf(if (EmojiRepo.recents().isNotEmpty()) -1 else 0) }
    val tab by tabState
    // The tone is copied from EmojiRepo once, and after that only the cycle button below changes
    // it.
    var tone by remember { mutableIntStateOf(EmojiRepo.tone) }
    val q = controller.query.trim()

    // A local helper that binds the controller and the revision state, so that every grid pick
    // types the emoji and refreshes recents.
    fun put(s: String) = putEmoji(controller, s, recentsRevState)

    Row(
        Modifier
            .fillMaxWidth()
            .height(Dims.bar),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackPill(controller)
        Box(
            Modifier
                .size(Dims.touch)
                .pressable(onClick = { beginEmojiSearch(controller) }, shape = KbShapes.round),
            contentAlignment = Alignment.Center,
        ) {
            Glyph(Glyphs.search, "Search emoji")
        }
        // The tab strip scrolls sideways and takes the width left between the search button and
        // the tone button.
        Row(
            Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A tab is shown and reported as selected only when its id matches and there is no
            // query, because a query shows search results instead of any tab.
            @Composable
            fun TabBtn(id: Int, content: @Composable () -> Unit, label: String) {
                val shape = KbShapes.round
                Box(
                    Modifier
                        .size(Dims.touch)
                        .pressable(
                            onClick = { selectEmojiTab(id, controller, tabState) },
                            shape = shape,
                        )
                        .background(
                            if (tab == id && q.isEmpty()) palette().accent.copy(alpha = 0.24f) else Color.Transparent,
                            shape,
                        )
                        .semantics {
                            contentDescription = label
                            selected = tab == id && q.isEmpty()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    content()
                }
            }

            TabBtn(-1, { Text("\uD83D\uDD52", style = palette().type.title) }, "Recent")
            for ((group, name) in EmojiRepo.groups) {
                // A group with no entry in tabGlyph gets an empty label but still keeps its spoken
                // name.
                TabBtn(group, { Text(EmojiRepo.tabGlyph[group] ?: "", style = palette().type.title) }, name)
            }
            TabBtn(100, { Text("^_^", style = palette().type.title) }, "Kaomoji")
        }
        // The tone steps through (tone + 1) % 6: 0→1→…→5→0. Each step is saved with
        // EmojiRepo.setTone, and the button shows toneSamples[tone], so toneSamples needs at least
        // six entries.
        Box(
            Modifier
                .size(Dims.touch)
                .pressable(
                    onClick = {
                        tone = (tone + 1) % 6
                        EmojiRepo.setTone(tone)
                    },
                    shape = KbShapes.round,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(EmojiRepo.toneSamples[tone], style = palette().type.title)
        }
    }

    // The checks run in this order: loading, then the query, then the tab. A non-empty query
    // therefore wins over whichever tab is selected.
    if (all == null) {
        LoadingNote(null, "Loading emoji")
    } else if (q.isNotEmpty()) {
        // Search results are capped at 90 and remembered per query and data set. The tone is
        // applied afterwards, so changing the tone does not search again.
        val found = remember(q, all) { EmojiRepo.search(q, 90) }
        if (found.isEmpty()) {
            Note("No emoji for \u201c$q\u201d")
        } else {
            EmojiGrid(found.map { it.withTone(tone) }, ::put)
        }
    } else if (tab == -1) {
        // Recents are shown as stored, without withTone. The strings came through put already
        // toned, and kaomoji picks are recorded here too.
        if (recents.isEmpty()) {
            Note("No recent emoji yet")
        } else {
            EmojiGrid(recents, ::put)
        }
    } else if (tab == 100) {
        // Kaomoji strings are wider than emoji, so the grid uses a minimum cell width of twice
        // Dims.cell.
        LazyVerticalGrid(GridCells.Adaptive(Dims.cell * 2), Modifier.fillMaxSize()) {
            kaomojiGridContent(controller, recentsRevState, this)
        }
    } else {
        // Group cells are remembered per tab, data and tone, so a tone change maps the group again
        // with the new tone.
        val cells = remember(tab, all, tone) { EmojiRepo.byGroup(tab).map { it.withTone(tone) } }
        EmojiGrid(cells, ::put)
    }
}

@Composable
private fun EmojiGrid(list: List<String>, onPick: (String) -> Unit) {
    LazyVerticalGrid(GridCells.Adaptive(Dims.touch), Modifier.fillMaxSize()) {
        emojiGridContent(list, onPick, this)
    }
}

/**
 * The index in each key lets the same string appear twice in the list. For example, index 3 with
 * string s gives the key "3" followed by s.
 */
fun emojiGridContent(list: List<String>, onPick: (String) -> Unit, scope: LazyGridScope): Any {
    scope.itemsIndexed(list, key = { i, s -> "$i$s" }) { _, s ->
        Box(
            Modifier
                .height(Dims.touch)
                .pressable(onClick = { onPick(s) }, shape = KbShapes.round),
            contentAlignment = Alignment.Center,
        ) {
            Text(s, style = palette().type.title)
        }
    }
    return Unit
}

/** Types the emoji and bumps the revision so the recents list reloads. */
private fun putEmoji(controller: KbController, s: String, recentsRev: MutableIntState) {
    controller.typing.insert(s)
    EmojiRepo.addRecent(s)
    recentsRev.intValue++
}

/**
 * Kaomoji cells go through putEmoji like emoji do, so a typed kaomoji also lands in recents. Each
 * cell shows on one line.
 */
fun kaomojiGridContent(controller: KbController, recentsRev: MutableIntState, scope: LazyGridScope): Any {
    // Keyed by position and string, so repeated kaomoji entries keep distinct keys.
    scope.itemsIndexed(EmojiRepo.kaomoji, key = { i, s -> "$i$s" }) { _, s ->
        Box(
            Modifier
                .height(Dims.touch)
                .pressable(onClick = { putEmoji(controller, s, recentsRev) }, shape = KbShapes.card),
            contentAlignment = Alignment.Center,
        ) {
            Text(s, color = palette().text, maxLines = 1, style = palette().type.body)
        }
    }
    return Unit
}

/**
 * Picking a tab clears the query, because a non-empty query overrides whichever tab is selected.
 */
fun selectEmojiTab(id: Int, controller: KbController, tab: MutableIntState): Any {
    // A non-empty query would otherwise keep hiding the tab just picked.
    tab.intValue = id
    controller.query = ""
    return Unit
}

fun selectCategory(category: MutableState<String?>, c: String): Any {
    // The chip acts as a toggle. With "Work" chosen, tapping "Work" gives null, meaning all
    // categories, and tapping "Home" gives "Home".
    category.value = if (category.value == c) null else c
    return Unit
}

@Composable
private fun GifPanel(controller: KbController) {
    // The GIF state: items loaded so far, the next page cursor (null when there is none or a page
    // request is running), loading and error for the first page, sending to guard double taps, and
    // retry as an effect key.
    var items by remember { mutableStateOf<List<GifItem>>(emptyList()) }
    var next by remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var sending by remember { mutableStateOf(false) }
    var retry by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val q = controller.query.trim()

    // Loads the next page. The cursor is cleared before the launch, so a second call cannot ask
    // for the same page again. The query is captured at call time and compared again when the page
    // arrives.
    fun more() {
        val pos = next ?: return
        next = null
        scope.launch {
            try {
                val page = if (q.isEmpty()) GifApi.trending(pos) else GifApi.search(q, pos)
                // A page for a query that has since changed is dropped.
                if (controller.query.trim() != q) return@launch
                // New items whose id is already loaded are dropped, because the grid keys cells by
                // id and duplicate keys would clash.
                items = items + page.items.filter { g -> items.none { it.id == g.id } }
                next = page.next
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed page leaves next empty, so paging just stops.
            }
        }
    }

    // Sends one GIF at a time, and taps are ignored while sending is true. If sendGif reports true
    // the panel closes. Otherwise the user is told the link was pasted. Download or send errors
    // are shown through GifApi.message.
    fun send(g: GifItem) {
        if (sending) return
        sending = true
        scope.launch {
            try {
                val file = GifApi.download(g)
                if (controller.svc.sendGif(file, g)) {
                    controller.closePanel()
                } else {
                    controller.say("This app does not take GIFs, so the link was pasted")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                controller.say(GifApi.message(e))
            }
            sending = false
        }
    }

    // Keyed on searching, the trimmed query and retry, so any change cancels the running load and
    // starts a new one. While searching is true nothing is fetched, so the request runs once
    // searching ends rather than for each query change. "Try again" bumps retry to reload the same
    // query.
    LaunchedEffect(controller.searching, q, retry) {
        if (controller.searching) return@LaunchedEffect
        loading = true
        error = null
        try {
            // The first page replaces the items instead of adding to them, and its cursor starts
            // paging again.
            val page = if (q.isEmpty()) GifApi.trending() else GifApi.search(q)
            items = page.items
            next = page.next
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed first page empties items and next, so the error note shows instead of a
            // stale grid.
            error = GifApi.message(e)
            items = emptyList()
            next = null
        }
        loading = false
    }

    Header(controller, "Search GIFs") {
        if (sending) {
            LoadingDots(Modifier, 3, Dims.dot, null)
        }
    }

    // The loading dots show only when nothing is loaded. During a reload with old items on screen,
    // those items stay until the new page replaces them.
    if (loading && items.isEmpty()) {
        LoadingDots(Modifier.padding(top = Space.small), 3, Dims.touch, null)
    } else if (error != null) {
        // error is a delegated property, so Kotlin does not smart-cast it after the null check,
        // hence the ?: "".
        Note(error ?: "", null, action = "Try again", onAction = { retry++ })
    } else if (items.isEmpty()) {
        Note("No GIFs found")
    } else {
        LazyVerticalGrid(
            GridCells.Fixed(2),
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Space.tiny),
            horizontalArrangement = Arrangement.spacedBy(Space.tiny),
        ) {
            // Keeps one snapshot of the list, so the last-index check and the keys refer to the
            // same items.
            val gifs = items
            itemsIndexed(gifs, key = { _, g -> g.id }) { i, g ->
                // Reaching the last cell asks for the next page.
                if (i == gifs.lastIndex) {
                    // The effect is keyed on the last item's id, so it runs once for each new last
                    // item. When a page adds nothing new, the last id stays the same and paging
                    // stops. It also stops once next is null.
                    LaunchedEffect(g.id) { more() }
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(Dims.cell * 2)
                        .background(palette().surface, KbShapes.card)
                        .pressable(onClick = { send(g) }, shape = KbShapes.card)
                ) {
                    AsyncImage(g.previewUrl, g.title, GifImages.loader, Modifier.fillMaxSize().clip(KbShapes.card))
                }
            }
        }
    }
}

@Composable
private fun TranslatePanel(controller: KbController) {
    // The source is taken once when the panel opens and is not refreshed while it stays open.
    // first is the text and second marks a selection, as replaceWith expects. null means there is
    // nothing to translate.
    val src = remember { controller.typing.translateSource() }
    val toState = remember {
        // The saved target language is read in runCatching, so a failing read falls back to the
        // default. It is kept only if it is one of the codes in TranslateApi.languages. For
        // example, a saved code not in that list gives "en".
        val saved = runCatching { KbEnv.store.getString("translate_to") }.getOrNull()
        mutableStateOf(saved?.takeIf { code -> TranslateApi.languages.any { it.first == code } } ?: "en")
    }
    var to by toState
    var result by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Loading starts true only when there is a source, so the empty note never shows the dots.
    var loading by remember { mutableStateOf(src != null) }
    var runKey by remember { mutableIntStateOf(0) }

    // Keyed on the target language and runKey. Choosing another language cancels any running
    // request and starts a new one, and Try again bumps runKey. Clearing result first disables
    // Replace while the request runs.
    LaunchedEffect(to, runKey) {
        val s = src ?: return@LaunchedEffect
        loading = true
        error = null
        result = null
        try {
            result = TranslateApi.translate(s.first, to)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = TranslateApi.message(e)
        }
        loading = false
    }

    Row(
        Modifier
            .fillMaxWidth()
            .height(Dims.bar),
        horizontalArrangement = Arrangement.spacedBy(Space.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackPill(controller)
        // The chips store the chosen language, so the panel opens on it next time.
        ScrollRow(Modifier.weight(1f)) { TranslateLanguagesLambda(toState)(this) }
    }

    // With no source the effect above returns at once, so this note is the whole body.
    if (src == null) {
        Note("Nothing to translate", "Type some text or select it, then open this again.")
    } else {
        Row(
            Modifier
                .fillMaxSize()
                .padding(top = Space.tiny),
            horizontalArrangement = Arrangement.spacedBy(Space.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .background(palette().surface, KbShapes.card)
                    .padding(horizontal = Space.medium, vertical = Space.small)
            ) {
                Text(
                    src.first,
                    color = palette().muted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = palette().type.caption,
                )
                // The card shows exactly one of three states, in this order: loading dots, the
                // error, or the result (at most four lines).
                if (loading) {
                    LoadingDots(Modifier.padding(top = Space.tiny), 1, Dims.dot, null)
                } else if (error != null) {
                    Text(
                        error ?: "",
                        Modifier.padding(top = Space.tiny),
                        color = palette().error,
                        style = palette().type.body,
                    )
                } else {
                    Text(
                        result ?: "",
                        Modifier.padding(top = Space.tiny),
                        color = palette().text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = palette().type.body,
                    )
                }
            }
            // An error swaps Replace for Try again. Replace is enabled only once a result exists
            // and no request is running.
            if (error != null) {
                KbButton("Try again", { runKey++ }, variant = ButtonStyle.Tonal)
            } else {
                KbButton(
                    "Replace",
                    { replaceWith(controller, src.first, src.second, result) },
                    enabled = result != null && !loading,
                )
            }
        }
    }
}

@Composable
private fun CursorPanel(controller: KbController) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(Dims.bar),
        horizontalArrangement = Arrangement.spacedBy(Space.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackPill(controller)
        Text(
            "Cursor and selection",
            Modifier.weight(1f),
            color = palette().text,
            style = palette().type.title,
        )
    }
    // Both values are read per composition. Toggling selectMode recomposes the cells with new
    // lambdas, and ToolCell's updated state hands the latest one to gestures already in progress.
    val typing = controller.typing
    val selectMode = controller.selectMode
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Space.tiny),
    ) {
        Row(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Space.tiny),
        ) {
            // The edit tools send the standard Android context-menu ids through typing.menu.
            ToolCell(controller, "Select all", KbIcons.SelectAll) { selectAllText(typing) }
            ToolCell(controller, "Copy", KbIcons.Copy) { copySelection(typing) }
            ToolCell(controller, "Cut", KbIcons.Cut) { cutSelection(typing) }
            ToolCell(controller, "Paste", KbIcons.Clipboard) { pasteSelection(typing) }
            // The select cell stays highlighted, with the label "Selecting", while selectMode is
            // on.
            ToolCell(controller, if (selectMode) "Selecting" else "Select", Glyphs.select, active = selectMode) {
                toggleSelectMode(controller)
            }
        }
        Row(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Space.tiny),
        ) {
            // The line-start, line-end and arrow cells all pass selectMode as the select flag of
            // typing.key. Only the four arrow cells repeat while held.
            ToolCell(controller, "Line start", Glyphs.lineStart) {
                sendHomeKey(typing, selectMode)
            }
            ToolCell(controller, "Left", KbIcons.ArrowLeft, repeat = true) {
                sendLeftKey(typing, selectMode)
            }
            ToolCell(controller, "Up", KbIcons.ArrowUp, repeat = true) {
                sendUpKey(typing, selectMode)
            }
            ToolCell(controller, "Down", KbIcons.ArrowDown, repeat = true) {
                sendDownKey(typing, selectMode)
            }
            ToolCell(controller, "Right", KbIcons.ArrowRight, repeat = true) {
                sendRightKey(typing, selectMode)
            }
            ToolCell(controller, "Line end", Glyphs.lineEnd) {
                sendEndKey(typing, selectMode)
            }
        }
    }
}

@Composable
private fun RowScope.ToolCell(
    controller: KbController,
    label: String,
    icon: ImageVector,
    active: Boolean = false,
    repeat: Boolean = false,
    action: () -> Unit,
) {
    // The view is needed to play the keyboard-tap haptic on each press.
    val view = LocalView.current
    // down drives the pressed highlight. The cell is also tinted while active, so the select
    // toggle stays lit.
    var down by remember { mutableStateOf(false) }
    // pointerInput below is keyed only on repeat, so its coroutine outlives changes to action.
    // Reading act through this state calls the newest lambda, for example after selectMode flips.
    val actState = rememberUpdatedState(action)
    val act by actState
    Box(
        Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(
                if (!down && !active) palette().surface else palette().accent.copy(alpha = 0.3f),
                KbShapes.card,
            )
            .semantics(mergeDescendants = true) { describeToolCell(label, actState, this) }
            .pointerInput(repeat) {
                awaitEachGesture {
                    awaitFirstDown()
                    down = true
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    act()
                    if (repeat) {
                        // Held arrows keep firing until the finger lifts.
                        var gap = 400L
                        while (true) {
                            // A null from the timeout means the finger is still down.
                            // waitForUpOrCancellation can also return null on cancel within the
                            // window, so the pressed check on the current event ends the loop then
                            // too.
                            val up = withTimeoutOrNull(gap) { waitForUpOrCancellation() }
                            if (up != null || currentEvent.changes.none { it.pressed }) break
                            act()
                            gap = 50L
                        }
                    } else {
                        waitForUpOrCancellation()
                    }
                    // Runs after a lift or a cancel in both branches, so the highlight is always
                    // cleared.
                    down = false
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Glyph(icon, null, tint = if (active) palette().accent else palette().text)
            Text(
                label,
                color = palette().muted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = palette().type.small,
            )
        }
    }
}

/**
 * A message that fills the panel area and is centered on both axes. The button appears only when
 * both the label and the callback are given.
 */
@Composable
private fun Note(
    title: String,
    detail: String? = null,
    action: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = Space.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = palette().text, textAlign = TextAlign.Center, style = palette().type.title)
        if (detail != null) {
            Text(detail, color = palette().muted, textAlign = TextAlign.Center, style = palette().type.caption)
        }
        if (action != null && onAction != null) {
            KbButton(action, onAction, Modifier.padding(top = Space.small), ButtonStyle.Tonal)
        }
    }
}

// ── Named forms of this file's click, key and list lambdas; the Java lambda groups
// (ControllerSupplier, EditActionSupplier, CursorKeySupplier, ItemHandler, ListHandler, ...) call them. ──

fun openClipSettings(controller: KbController): Any = controller.svc.openSettings()

/**
 * Does the same as openClipSettings; both go to controller.svc.openSettings.
 */
fun openSnippetSettings(controller: KbController): Any = controller.svc.openSettings()

/**
 * CursorPanel reads this flag for the select cell's label and for the select flag of every key it
 * sends.
 */
fun toggleSelectMode(controller: KbController): Any {
    controller.selectMode = !controller.selectMode
    return Unit
}

/**
 * While this is true, GifPanel's loading effect returns early without fetching.
 */
fun beginSearch(controller: KbController): Any {
    controller.searching = true
    return Unit
}

/**
 * The emoji search button starts the same search mode as the search box.
 */
fun beginEmojiSearch(controller: KbController): Any = beginSearch(controller)

/**
 * An empty query makes the emoji panel go back to its selected tab and the other panels show their
 * full lists.
 */
fun clearSearchQuery(controller: KbController): Any {
    controller.query = ""
    return Unit
}

fun closeCurrentPanel(controller: KbController): Any = controller.closePanel()

/**
 * Must be unique within the list, since it becomes the LazyColumn key.
 */
fun clipItemKey(item: ClipItem): Any = item.id

/**
 * Two snippets with the same shortcut in one list would give duplicate keys.
 */
fun snippetItemKey(snippet: Snippet): Any = snippet.shortcut

/**
 * These ids are the platform's standard context-menu action ids, passed to typing.menu as they
 * are.
 */
fun selectAllText(typing: Typing): Any = typing.menu(android.R.id.selectAll)

fun copySelection(typing: Typing): Any = typing.menu(android.R.id.copy)

fun cutSelection(typing: Typing): Any = typing.menu(android.R.id.cut)

fun pasteSelection(typing: Typing): Any = typing.menu(android.R.id.paste)

/**
 * Home, End and the four DPAD arrows go through typing.key with the caller's select flag.
 */
fun sendHomeKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_MOVE_HOME, select)

fun sendLeftKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_DPAD_LEFT, select)

fun sendUpKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_DPAD_UP, select)

fun sendDownKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_DPAD_DOWN, select)

fun sendRightKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_DPAD_RIGHT, select)

fun sendEndKey(typing: Typing, select: Boolean): Any = typing.key(KeyEvent.KEYCODE_MOVE_END, select)

/**
 * A tool cell reads as one button; accessibility services can trigger its action without a touch,
 * and returning true reports it as handled. This path fires once and never repeats.
 */
fun describeToolCell(label: String, action: State<*>, receiver: SemanticsPropertyReceiver): Any {
    receiver.contentDescription = label
    receiver.role = Role.Button
    receiver.onClick(label) {
        (action.value as () -> Unit)()
        true
    }
    return Unit
}

private fun replaceWith(controller: KbController, source: String, wasSelection: Boolean, result: String?): Any {
    // A null result does nothing, so a press before the translation arrives is ignored.
    if (result != null) {
        // On false the panel stays open and shows a message, and the source captured when the
        // panel opened is not updated.
        if (controller.typing.replaceSource(source, wasSelection, result)) {
            controller.closePanel()
        } else {
            controller.say("The text changed, open Translate again")
        }
    }
    return Unit
}

/** The Replace button of the translate panel: src is the source pair, result the translation. */
fun replaceTranslation(controller: KbController, src: Pair<*, *>, result: State<*>): Any =
    replaceWith(controller, src.first as String, src.second as Boolean, result.value as String?)

// Restart forms of this file's private composables, with an explicit composer.

fun recomposeHeader(
    controller: KbController, hint: String, trailing: ((RowScope, Composer, Int) -> Unit)?, changed: Int, default: Int,
    composer: Composer, flags: Int,
): Any {
    // A null trailing slot becomes the empty default. A given one is called with this row scope,
    // the current composer and 0.
    composeIn(composer) { Header(controller, hint, trailing?.let { t -> { t(this, currentComposer, 0) } } ?: {}) }
    return Unit
}

fun drawSearchBox(scope: RowScope, controller: KbController, hint: String, changed: Int, composer: Composer, flags: Int): Any {
    // SearchBox extends RowScope, so it must be called inside with(scope).
    composeIn(composer) { with(scope) { SearchBox(controller, hint) } }
    return Unit
}

fun renderItemList(list: List<String>, onPick: (String) -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    // Draws the emoji grid with the given list and pick handler inside the given composer.
    composeIn(composer) { EmojiGrid(list, onPick) }
    return Unit
}
