/*
 * Draws the keyboard in Compose from a KbController: a 44 dp top row with a notice, the toolbar or
 * the suggestions, then the key rows or an open panel. The profile chosen from screen size, fold
 * posture and settings sizes and places it. Each key writes its on-screen rectangle into a bounds
 * map as it is laid out. One pointer handler over the key area hit-tests touches against that map
 * to tell taps, holds, glides, space slides and delete swipes apart. The handler writes the
 * preview, alternates and glide trail back to the controller for drawing.
 */
package `fun`.harshit.keelkeyboard.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.KbShapes
import app.ui.composeIn
import app.ui.KeelIcon
import app.ui.Space
import app.ui.palette
import app.ui.pressable
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.clip.ClipItem
import `fun`.harshit.keelkeyboard.clip.ClipStore
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.emoji.Emo
import `fun`.harshit.keelkeyboard.emoji.EmojiRepo
import `fun`.harshit.keelkeyboard.ime.AltState
import `fun`.harshit.keelkeyboard.ime.EnterKind
import `fun`.harshit.keelkeyboard.ime.FieldKind
import `fun`.harshit.keelkeyboard.ime.FxTier
import `fun`.harshit.keelkeyboard.ime.KbController
import `fun`.harshit.keelkeyboard.ime.KbProfile
import `fun`.harshit.keelkeyboard.ime.KeyDef
import `fun`.harshit.keelkeyboard.ime.KeyType
import `fun`.harshit.keelkeyboard.ime.PanelKind
import `fun`.harshit.keelkeyboard.ime.PreviewState
import `fun`.harshit.keelkeyboard.ime.ProfileSettings
import `fun`.harshit.keelkeyboard.ime.ShiftState
import `fun`.harshit.keelkeyboard.snippets.Snippet
import `fun`.harshit.keelkeyboard.snippets.SnippetStore
import `fun`.harshit.keelkeyboard.text.SuggestKind
import `fun`.harshit.keelkeyboard.text.Suggestion
import kotlin.math.abs

/** The keyboard: the toolbar or the suggestions, then the keys or the open panel. */
@Composable
fun Keyboard(controller: KbController) {
    // The profile is chosen again on every recomposition, from the current screen size in dp, the
    // controller's posture and the layout settings.
    val conf = LocalConfiguration.current
    val geometry = KbProfile.choose(
        conf.screenWidthDp, conf.screenHeightDp, controller.posture,
        ProfileSettings(
            KbSettings.raw("split"), KbSettings.raw("oneHanded"), KbSettings.raw("innerCompact"),
            KbSettings.int("keyHeight"), KbSettings.int("innerKeyHeight"), KbSettings.int("compactWidth"),
        ),
    )
    // Rows are 52 dp scaled by the profile. For example, a factor of 1.15 gives rows of 59.8 dp.
    val keyHeight = 52.dp * geometry.keyHeightFactor
    val tier = Fx.tier()
    // The count includes the digit row when it is on, so a panel opened below matches the height
    // the keys took.
    val rows = keyRows(controller).size
    // The number, phone and date pads take at most padMaxFrac of a wide screen.
    val pad = controller.page in FieldKind.PAD_PAGES
    Column(Modifier.fillMaxWidth().keyBackdrop(tier).padding(bottom = Space.tiny)) {
        TopRow(controller, geometry.centreTiles)
        // Pad pages narrow to the smaller fraction: with widthFrac 1.0 and padMaxFrac 0.6, the pad
        // takes 60% of the width. A side other than left or right centres the box.
        Box(
            Modifier.fillMaxWidth(if (pad) minOf(geometry.widthFrac, geometry.padMaxFrac) else geometry.widthFrac)
                .align(if (geometry.side == "left") Alignment.Start else if (geometry.side == "right") Alignment.End else Alignment.CenterHorizontally),
        ) {
            // While a panel's search box takes typing, the panel keeps its top row above the keys.
            Column {
                // While searching, the panel's row is 44 dp. Otherwise the panel is key height
                // times rows tall, so 4 rows of 52 dp give 208 dp and the keyboard height does not
                // jump.
                if (controller.panel != PanelKind.None) PanelHost(controller, if (controller.searching) 44.dp else keyHeight * rows)
                // Keys show when no panel is open or while searching. Split is never applied on
                // pad pages.
                if (controller.panel == PanelKind.None || controller.searching) KeyArea(controller, keyHeight.value, tier, geometry.split && !pad)
            }
        }
    }
}

// ── The row above the keys ──

@Composable
private fun TopRow(ctl: KbController, centreTiles: Boolean) {
    val p = palette()
    Row(Modifier.fillMaxWidth().height(44.dp).padding(horizontal = Space.tiny), verticalAlignment = Alignment.CenterVertically) {
        // The tools tile is always first and flips showTools.
        Tile(if (ctl.showTools) "Hide tools" else "Show tools", KbIcons.Bolt, ctl.showTools) { ctl.showTools = !ctl.showTools }
        val notice = ctl.notice
        // A notice takes priority over everything else. Next comes the toolbar, when tools are
        // shown or toolbarAlways is set; otherwise the suggestions show.
        when {
            notice != null -> {
                Text(notice, Modifier.weight(1f).padding(horizontal = Space.small), color = p.text, maxLines = 2,
                    overflow = TextOverflow.Ellipsis, style = p.type.caption)
                // The action button appears only with a label. Tapping it runs the action, if any,
                // and then clears the notice.
                ctl.noticeLabel?.let { label ->
                    Text(label, Modifier.pressable(onClick = { ctl.noticeAction?.invoke(); ctl.notice = null }, shape = KbShapes.pill)
                        .padding(horizontal = Space.medium, vertical = Space.small), color = p.accent, style = p.type.label)
                }
            }
            ctl.showTools || KbSettings.bool("toolbarAlways") -> Toolbar(ctl, centreTiles)
            else -> Suggestions(ctl)
        }
    }
}

@Composable
private fun RowScope.Toolbar(ctl: KbController, centreTiles: Boolean) {
    // toolbarHidden is a comma list with entries trimmed, so "gif, voice" hides the GIF and voice
    // tiles. An empty setting gives a single empty entry and hides nothing.
    val hidden = KbSettings.raw("toolbarHidden").split(',').map { it.trim() }
    // With centreTiles set, the tiles get small fixed gaps and sit centred; otherwise the space is
    // shared evenly.
    Row(Modifier.weight(1f), horizontalArrangement = if (centreTiles) Arrangement.spacedBy(Space.small, Alignment.CenterHorizontally) else Arrangement.SpaceEvenly) {
        if ("clip" !in hidden) Tile("Clipboard", KbIcons.Clipboard, ctl.panel == PanelKind.Clip) { onClipboardClick(ctl) }
        if ("snippets" !in hidden) TextTile("Snippets", "{ }", ctl.panel == PanelKind.Snippets) { onSnippetsClick(ctl) }
        if ("emoji" !in hidden) Tile("Emoji", KbIcons.Emoji, ctl.panel == PanelKind.Emoji) { onEmojiClick(ctl) }
        // The GIF tile also needs gifOn.
        if ("gif" !in hidden && KbSettings.bool("gifOn")) TextTile("GIF", "GIF", ctl.panel == PanelKind.Gif) { ctl.openPanel(PanelKind.Gif) }
        if ("translate" !in hidden) TextTile("Translate", "A→", ctl.panel == PanelKind.Translate) { onTranslateClick(ctl) }
        if ("voice" !in hidden) TextTile("Voice typing", "Mic", false) { onVoiceClick(ctl) }
        if ("cursor" !in hidden) Tile("Cursor and selection", KbIcons.Cursor, ctl.panel == PanelKind.Cursor) { onCursorClick(ctl) }
        if ("incognito" !in hidden) Tile("Incognito", Icons.Rounded.Lock, ctl.incognito) { ctl.toggleIncognito() }
        // The settings and hide tiles ignore toolbarHidden.
        Tile("Settings", Icons.Rounded.Settings, false) { onSettingsClick(ctl) }
        Tile("Hide keyboard", KbIcons.Keyboard, false) { onHideClick(ctl) }
    }
}

@Composable
private fun Tile(label: String, icon: ImageVector, active: Boolean, onClick: () -> Unit) {
    // The icon has no description because tileModifier already gives the tile its spoken label.
    Box(tileModifier(label, active, onClick), contentAlignment = Alignment.Center) {
        KeelIcon(icon, null, tint = if (active) palette().accent else palette().text)
    }
}

@Composable
private fun TextTile(label: String, text: String, active: Boolean, onClick: () -> Unit) {
    Box(tileModifier(label, active, onClick), contentAlignment = Alignment.Center) {
        Text(text, color = if (active) palette().accent else palette().text, style = palette().type.label)
    }
}

/**
 * Tiles are 40 dp with a round press shape. An active tile gets the accent at 24% alpha behind its
 * icon or text.
 */
@Composable
private fun tileModifier(label: String, active: Boolean, onClick: () -> Unit) =
    Modifier.size(40.dp)
        .semantics { contentDescription = label; describeToolbarButton(this) }
        .pressable(onClick = onClick, shape = KbShapes.round)
        .background(if (active) palette().accent.copy(alpha = 0.24f) else Color.Transparent, KbShapes.round)

@Composable
private fun RowScope.Suggestions(ctl: KbController) {
    val s = ctl.suggestions
    // The history is collected as state, so the clip chip updates whenever the clip store emits.
    val clips by KbEnv.clips.flow.collectAsState()
    // The newest clip that hasn't expired, offered while nothing is typed in a text field that
    // isn't a password.
    val now = System.currentTimeMillis()
    // isPurgeable is checked against one time taken at composition. A clip that expires while
    // shown stays until the next recomposition.
    val clip = if (!KbSettings.bool("clipChip") || ctl.sensitive || !ctl.field.isText || ctl.typing.hasText()) null
        else clips.filter { !ClipStore.isPurgeable(now, it) }.maxByOrNull { it.time }
    // Autofill chips take the place of word suggestions while there are any.
    if (ctl.inlineViews.isNotEmpty()) Row(Modifier.weight(1f), Arrangement.spacedBy(Space.tiny), Alignment.CenterVertically) {
        // key(v) ties each hosting node to its own chip view, so a new response's views are not
        // placed into nodes made for older ones.
        for (v in ctl.inlineViews) key(v) { AndroidView({ v }) }
    } else Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
        // The clip chip takes a weight-1 share like each suggestion, so with three suggestions the
        // row splits into four equal parts.
        if (clip != null) Text(
            clip.text, Modifier.weight(1f).semantics { contentDescription = buildLabel("Recent clip", clip.text) }
                .pressable(onClick = { pickClip(ctl, clip) }, shape = KbShapes.pill)
                .background(palette().raised, KbShapes.pill).padding(horizontal = Space.medium, vertical = Space.small),
            color = palette().text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = palette().type.body,
        )
        s.items.forEachIndexed { i, sug ->
            Box(
                Modifier.weight(1f).fillMaxHeight()
                    .semantics { contentDescription = "Suggestion ${sug.text}" }
                    .pressable(onClick = { pickSuggestion(ctl, sug) }, shape = KbShapes.card),
                contentAlignment = Alignment.Center,
            ) {
                // Bold marks the item at index s.auto and any item of kind Correction.
                Text(
                    sug.text, color = palette().text, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = if (i == s.auto || sug.kind == SuggestKind.Correction) palette().type.body.copy(fontWeight = FontWeight.Bold)
                    else palette().type.body,
                )
            }
        }
    }
}

// ── The keys ──

@Composable
private fun KeyArea(ctl: KbController, keyHeightDp: Float, tier: FxTier, split: Boolean) {
    // The host view is passed to the gestures for feedback on each press.
    val view = LocalView.current
    val rows = keyRows(ctl)
    // The map is rebuilt when the layout, page or row count changes, so rectangles of keys from
    // another page never linger. pointerInput restarts on the same keys and captures the new map.
    val bounds = remember(ctl.layout, ctl.page, rows.size) { HashMap<KeyDef, Rect>() }
    // Each key's rectangle is measured relative to this area, which puts the rectangles in the
    // same space as the pointer positions the gestures see.
    var area by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var pressed by remember { mutableStateOf<KeyDef?>(null) }
    // The trail is drawn after the content, so it lies over the keys.
    Box(
        Modifier.fillMaxWidth()
            .onGloballyPositioned { area = it; ctl.rootWidthPx = it.size.width.toFloat() }
            .pointerInput(ctl.layout, ctl.page, rows.size) { keyGestures(ctl, bounds, view) { pressed = it } }
            .drawWithContent { drawContent(); drawFx(ctl, tier, this) },
    ) {
        Column {
            for (row in rows) Row(Modifier.fillMaxWidth().height(keyHeightDp.dp)) {
                // Split: the keys whose middle lies in the row's first half, a gap, then the rest.
                val total = row.sumOf { it.weight.toDouble() }.toFloat()
                // For example, with ten keys of weight 1 (total 10), the sixth key is the first
                // whose middle reaches 5 (5 + 0.5 ≥ 5). The gap of weight 2.5 goes before it.
                var before = 0f
                var gap = split
                for (k in row) {
                    if (gap && before + k.weight / 2 >= total / 2) { Box(Modifier.weight(total * SPLIT_GAP)); gap = false }
                    before += k.weight
                    Key(ctl, k, k == pressed, tier, Modifier.weight(k.weight)) { c ->
                        val a = area ?: return@Key
                        val r = a.localBoundingBoxOf(c)
                        bounds[k] = r
                        // Only single-character keys feed keyCenters, keyed by lowercase. keyW
                        // ends as the width of the last such key placed, which sets the gesture
                        // step.
                        if (k.type == KeyType.Char && k.out.length == 1) {
                            ctl.keyCenters[k.out[0].lowercaseChar()] = r.center
                            ctl.keyW = r.width
                        }
                    }
                }
            }
        }
        // The preview and alternates come after the rows in the same Box, so they draw over the
        // keys.
        ctl.preview?.let { Preview(it) }
        ctl.alts?.let { Alternates(it) }
    }
}

/** The split gap, as a share of the row's key weights: a fifth of the row's width. */
private const val SPLIT_GAP = 0.25f

private val DIGIT_ROW = "1234567890".map { KeyDef(KeyType.Char, it.toString()) }

/** The page's rows, under the digit row on the main page when "Number row" is on. */
private fun keyRows(ctl: KbController): List<List<KeyDef>> {
    val rows = ctl.layout.page(ctl.page)
    // The digit row is added only on the main page.
    return if (ctl.page == "main" && KbSettings.bool("numberRow")) listOf(DIGIT_ROW) + rows else rows
}

@Composable
private fun Key(ctl: KbController, k: KeyDef, pressed: Boolean, tier: FxTier, modifier: Modifier, placed: (LayoutCoordinates) -> Unit) {
    // A spacer keeps its weight but draws nothing and records no bounds, so touches over it hit no
    // key.
    if (k.type == KeyType.Spacer) {
        Box(modifier)
        return
    }
    val p = palette()
    val press = remember { Animatable(0f) }
    // The press animates in over 40 ms and out over 160 ms.
    LaunchedEffect(pressed) { press.animateTo(if (pressed) 1f else 0f, tween(if (pressed) 40 else 160)) }
    val label = keyLabel(ctl, k)
    val special = k.type != KeyType.Char && k.type != KeyType.Space
    // Caps shift takes the full accent, Enter takes the accent at 85%, other non-character keys
    // except space are raised, and the rest use the key colour.
    val fill = when {
        k.type == KeyType.Shift && ctl.shift == ShiftState.Caps -> p.accent
        k.type == KeyType.Enter -> p.accent.copy(alpha = 0.85f)
        special -> p.raised
        else -> p.keyColor
    }
    val content = if (k.type == KeyType.Enter || (k.type == KeyType.Shift && ctl.shift == ShiftState.Caps)) p.onAccent else p.text
    // The press layer and glow apply only when the effects tier is not Off. With Off, keys draw
    // flat.
    Box(
        modifier.fillMaxHeight().padding(horizontal = 3.dp, vertical = 4.dp)
            .onGloballyPositioned(placed)
            .semantics { contentDescription = buildLabel(label, k.hint.orEmpty()); describeKey(this) }
            .graphicsLayer { if (tier != FxTier.Off) keyPressLayer(press, this) }
            .background(fill, KbShapes.card),
        contentAlignment = Alignment.Center,
    ) {
        if (tier != FxTier.Off) Box(Modifier.fillMaxSize().graphicsLayer { keyGlowLayer(press, this) }.background(p.accent, KbShapes.card))
        val icon = keyIcon(ctl, k)
        // An icon replaces the visible label, but the label is still spoken.
        if (icon != null) KeelIcon(icon, null, tint = content)
        else Text(label, color = content, maxLines = 1, style = if (k.type == KeyType.Char) p.type.key else p.type.label)
        k.hint?.let { Text(it, Modifier.align(Alignment.TopEnd).padding(end = 3.dp), color = p.muted, style = p.type.caption) }
    }
}

/**
 * An explicit label wins. Enter kinds other than plain Enter show their enum name, and a Page key
 * falls back to its page name, or to an empty string when there is none.
 */
private fun keyLabel(ctl: KbController, k: KeyDef): String = k.label ?: when (k.type) {
    KeyType.Char -> k.text(ctl.shift != ShiftState.Off)
    KeyType.Shift -> "Shift"
    KeyType.Delete -> "Delete"
    KeyType.Enter -> if (ctl.enterKind == EnterKind.Enter) "Enter" else ctl.enterKind.name
    KeyType.Space -> ctl.layout.spaceLabel
    KeyType.Page -> ctl.layout.pageLabels[k.page] ?: k.page.orEmpty()
    KeyType.Lang -> "Language"
    KeyType.Emoji -> "Emoji"
    KeyType.Spacer -> ""
    // Unknown Func outputs show their raw out string.
    KeyType.Func -> FUNC_LABELS[k.out] ?: k.out
}

private val FUNC_LABELS = mapOf(
    "tile.emoji" to "Emoji", "tile.clip" to "Clipboard", "tile.cursor" to "Cursor", "tile.voice" to "Voice typing",
    "left" to "Left", "right" to "Right", "up" to "Up", "down" to "Down", "ctrl" to "Ctrl", "esc" to "Esc", "tab" to "Tab",
)

/**
 * The outline shift icon shows only when shift is Off. Enter gets an icon only as plain Enter, so
 * other kinds show their text label.
 */
private fun keyIcon(ctl: KbController, k: KeyDef): ImageVector? = when (k.type) {
    KeyType.Shift -> if (ctl.shift == ShiftState.Off) KbIcons.ShiftOutline else KbIcons.ShiftFilled
    KeyType.Delete -> KbIcons.Backspace
    KeyType.Enter -> if (ctl.enterKind == EnterKind.Enter) KbIcons.Return else null
    KeyType.Lang -> KbIcons.Globe
    KeyType.Emoji -> KbIcons.Emoji
    KeyType.Func -> when (k.out) {
        "tile.emoji" -> KbIcons.Emoji
        "tile.clip" -> KbIcons.Clipboard
        "tile.cursor" -> KbIcons.Cursor
        "left" -> KbIcons.ArrowLeft
        "right" -> KbIcons.ArrowRight
        "up" -> KbIcons.ArrowUp
        "down" -> KbIcons.ArrowDown
        else -> null
    }
    else -> null
}

@Composable
private fun Preview(state: PreviewState) {
    val d = LocalDensity.current
    // The preview matches the key's size and sits 1.1 key heights higher: a key at top 300 px and
    // 100 px tall shows its preview at 190 px.
    val w = with(d) { state.bounds.width.toDp() }
    Box(
        Modifier.offset { IntOffset(state.bounds.left.toInt(), (state.bounds.top - state.bounds.height * 1.1f).toInt()) }
            .size(w, with(d) { state.bounds.height.toDp() })
            .background(palette().surface, KbShapes.card),
        contentAlignment = Alignment.Center,
    ) { Text(state.label, color = palette().text, style = palette().type.title) }
}

@Composable
private fun Alternates(state: AltState) {
    val d = LocalDensity.current
    // The alternates row uses the same lift, starts at state.left, and holds cells of width cellW.
    Row(
        Modifier.offset { IntOffset(state.left.toInt(), (state.bounds.top - state.bounds.height * 1.1f).toInt()) }
            .height(with(d) { state.bounds.height.toDp() })
            .background(palette().surface, KbShapes.card),
    ) {
        state.items.forEachIndexed { i, s ->
            Box(
                Modifier.width(with(d) { state.cellW.toDp() }).fillMaxHeight()
                    .semantics { contentDescription = "Alternate $s" }
                    .background(if (i == state.selected) palette().accent else palette().surface, KbShapes.card),
                contentAlignment = Alignment.Center,
            ) { Text(s, color = if (i == state.selected) palette().onAccent else palette().text, style = palette().type.title) }
        }
    }
}

/**
 * One gesture over the keys: a tap types the key; a hold shows its alternates (or repeats delete);
 * a slide from a letter glides a word; a slide on space moves the cursor and one left from delete
 * removes a word.
 */
private suspend fun PointerInputScope.keyGestures(ctl: KbController, bounds: Map<KeyDef, Rect>, view: View, press: (KeyDef?) -> Unit) =
    awaitEachGesture {
        // requireUnconsumed = false lets the gesture begin even if another handler consumed the
        // down.
        val down = awaitFirstDown(requireUnconsumed = false)
        // A touch landing in a key's padding is in no rectangle, so the gesture ends with no
        // press.
        val key = bounds.entries.firstOrNull { it.value.contains(down.position) }?.key ?: return@awaitEachGesture
        val box = bounds.getValue(key)
        press(key)
        ctl.feedback(view)
        // The popup preview is only shown for character keys.
        if (key.type == KeyType.Char && KbSettings.bool("popupPreview")) ctl.preview = PreviewState(box, keyLabel(ctl, key))
        val canGlide = key.type == KeyType.Char && ctl.layout.isLatin && KbSettings.bool("glide")
        // The step is half a key width and never below 0.5 px. For example, keyW of 100 px gives a
        // step of 50 px.
        val step = maxOf(ctl.keyW, 1f) * 0.5f
        var pos = down.position
        var mode = 0 // 0 tap, 1 glide, 2 slide, 3 done
        // Until the hold time: a release is a tap, a slide starts a glide or a cursor slide.
        val released = withTimeoutOrNull(KbSettings.int("longPressMs").toLong()) {
            // In the loop, null means keep waiting, true means released, and false means a slide
            // began and the timed phase ends.
            var up: Boolean? = null
            while (up == null) {
                val ch = awaitPointerEvent().changes.first()
                pos = ch.position
                val dx = pos.x - down.position.x
                up = when {
                    // Release is checked before any slide. A glide only starts from a character
                    // key, so it never competes with space or delete.
                    !ch.pressed -> true
                    canGlide && (pos - down.position).getDistance() > step -> { mode = 1; false }
                    key.type == KeyType.Space && KbSettings.bool("spaceSlide") && abs(dx) > step -> { mode = 2; false }
                    // The word is deleted once, the moment the finger passes one step left. After
                    // that, mode 3 only waits for release.
                    key.type == KeyType.Delete && KbSettings.bool("swipeDeleteWord") && dx < -step -> {
                        ctl.typing.deleteWord(); mode = 3; false
                    }
                    else -> null
                }
            }
            up
        } ?: false
        // A timeout yields null and so false; only a release within the hold time sets released.
        // The preview is hidden whatever follows.
        ctl.preview = null
        when {
            released -> tap(ctl, key)
            mode == 1 -> {
                // Points start with the down and the crossing positions. The trail mirrors them so
                // drawFx can draw the path.
                val points = arrayListOf(down.position, pos)
                ctl.gliding = true
                ctl.trail.clear(); ctl.trail.add(down.position); ctl.trail.add(pos)
                while (true) {
                    val ch = awaitPointerEvent().changes.first()
                    if (!ch.pressed) break
                    points.add(ch.position); ctl.trail.add(ch.position)
                }
                ctl.gliding = false
                ctl.trail.clear()
                // Gliding stops and the trail is cleared before onGlide, so the trail disappears
                // as the points are handed over.
                ctl.onGlide(points)
            }
            mode == 2 -> {
                var last = pos.x
                while (true) {
                    val ch = awaitPointerEvent().changes.first()
                    if (!ch.pressed) break
                    // The cursor moves once per step crossed, and last advances by the step so any
                    // remainder carries over. From x 100 to 230 with a step of 50, it moves right
                    // twice and last ends at 200.
                    while (ch.position.x - last > step) { ctl.typing.moveCursor(1); last += step }
                    while (last - ch.position.x > step) { ctl.typing.moveCursor(-1); last -= step }
                }
            }
            mode == 3 -> while (awaitPointerEvent().changes.first().pressed) { /* wait for release */ }
            // This branch is reached when delete is still held after the hold time without a
            // swipe.
            key.type == KeyType.Delete -> {
                // Held: delete repeats until release.
                while (true) {
                    // null means no event for 60 ms, so one character is deleted; false means the
                    // finger moved but stays down, so that tick deletes nothing.
                    val up = withTimeoutOrNull(60) { !awaitPointerEvent().changes.first().pressed }
                    if (up == true) break
                    if (up == null) ctl.typing.backspace()
                }
            }
            else -> holdAlternates(ctl, key, box)
        }
        // The press is cleared in every branch. A miss returned earlier and never set one.
        press(null)
    }

private suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.holdAlternates(ctl: KbController, key: KeyDef, box: Rect) {
    // The alternates offered follow the shift state.
    val alts = key.altsFor(ctl.shift != ShiftState.Off)
    // A hold on a key without alternates waits for release and types nothing, not even the key's
    // own character.
    if (key.type != KeyType.Char || alts.isEmpty()) {
        while (awaitPointerEvent().changes.first().pressed) { /* a hold with no alternates types nothing */ }
        return
    }
    // Each cell is one key width wide.
    var state = ctl.makeAlts(box, alts, box.width)
    ctl.alts = state
    while (true) {
        val ch = awaitPointerEvent().changes.first()
        if (!ch.pressed) break
        // A new state is made only when the index changes, so ctl.alts is not reassigned on every
        // move.
        val i = ctl.altIndexAt(state, ch.position.x)
        if (i != state.selected) {
            state = AltState(state.bounds, state.items, i, state.left, state.cellW)
            ctl.alts = state
        }
    }
    ctl.alts = null
    // On release, the selected item is typed. If the finger never moved, that is the initial
    // selection from makeAlts.
    ctl.typeText(state.items[state.selected])
}

private fun tap(ctl: KbController, k: KeyDef) = when (k.type) {
    KeyType.Char -> ctl.typeKey(k)
    KeyType.Shift -> onShiftClick(ctl)
    KeyType.Delete -> onBackspaceClick(ctl)
    KeyType.Enter -> onEnterClick(ctl)
    KeyType.Space -> onSpaceClick(ctl)
    KeyType.Lang -> onGlobeClick(ctl)
    KeyType.Emoji -> onEmojiClick(ctl)
    // A Page key with no page goes to main.
    KeyType.Page -> ctl.gotoPage(k.page ?: "main")
    KeyType.Func -> ctl.func(k.out)
    KeyType.Spacer -> {}
}

// ── Actions ──

fun onShiftClick(controller: KbController): Any = controller.onShiftTap()
/**
 * These wrappers return the controller call's own result, typed as Any.
 */
fun onBackspaceClick(controller: KbController): Any = controller.typing.backspace()
fun onEnterClick(controller: KbController): Any = controller.typing.enter()
fun onSpaceClick(controller: KbController): Any = controller.typeText(" ")
fun onGlobeClick(controller: KbController): Any = controller.cycleLanguage()
fun onClipboardClick(controller: KbController): Any = controller.openPanel(PanelKind.Clip)
fun onSnippetsClick(controller: KbController): Any = controller.openPanel(PanelKind.Snippets)
fun onEmojiClick(controller: KbController): Any = controller.openPanel(PanelKind.Emoji)
fun onCursorClick(controller: KbController): Any = controller.openPanel(PanelKind.Cursor)
fun onTranslateClick(controller: KbController): Any = controller.openPanel(PanelKind.Translate)
fun onVoiceClick(controller: KbController): Any = controller.func("tile.voice")
/**
 * requestHideSelf gets no flags.
 */
fun onHideClick(controller: KbController): Any = controller.svc.requestHideSelf(0)
fun onSettingsClick(controller: KbController): Any = controller.svc.openSettings()

fun pickSuggestion(controller: KbController, s: Suggestion): Any = controller.typing.pick(s)

fun pickEmoji(controller: KbController, e: Emo): Any {
    // The skin tone is applied before inserting, and the toned glyph is what goes into recents.
    val glyph = e.withTone(EmojiRepo.tone)
    controller.typing.insert(glyph)
    EmojiRepo.addRecent(glyph)
    return Unit
}

fun pickClip(controller: KbController, item: ClipItem): Any = controller.typing.insert(item.text)

fun pickSnippet(controller: KbController, s: Snippet): Any {
    // The snippet text is expanded before insertion, and the panel then closes. pickClip, by
    // contrast, leaves the panel open.
    controller.typing.insert(SnippetStore.expand(s.text))
    controller.closePanel()
    return Unit
}

/** Opens the panel the state holds, or closes it when it is already open. */
fun applyPanelState(controller: KbController, state: State<PanelKind>): Any {
    // If the state's panel is already open, this closes it.
    if (controller.panel == state.value) controller.closePanel() else controller.openPanel(state.value)
    return Unit
}

/** A key's spoken label: its text, then its hint. */
fun buildLabel(label: String, hint: String): String = if (hint.isEmpty()) label else "$label, $hint"

fun describeKey(receiver: SemanticsPropertyReceiver): Any {
    // Keys are announced as buttons.
    receiver.role = Role.Button
    return Unit
}

fun describeToolbarButton(receiver: SemanticsPropertyReceiver): Any {
    // Toolbar tiles are announced as buttons.
    receiver.role = Role.Button
    return Unit
}

/** A pressed key sinks a little; lite effects sink it less. */
fun keyPressLayer(anim: Animatable<Float, AnimationVector1D>, scope: GraphicsLayerScope): Any {
    // The scale falls linearly from 1 at rest to 1 - PRESS_DEPTH_FULL when fully pressed.
    val s = 1f - anim.value * Fx.PRESS_DEPTH_FULL
    scope.scaleX = s
    scope.scaleY = s
    return Unit
}

fun keyGlowLayer(anim: Animatable<Float, AnimationVector1D>, scope: GraphicsLayerScope): Any {
    // The glow's alpha goes from 0 at rest to PRESS_MIX when fully pressed.
    scope.alpha = anim.value * Fx.PRESS_MIX
    return Unit
}

// ── Compiled forms: the Java lambdas call these with an explicit composer ──

/** A key with nothing pressed: the restart form of Key. */
fun KeyButton(state: Any?, key: KeyDef, controller: KbController, tier: FxTier, flags: Int, composer: Composer, changed: Int): Any {
    // The key is drawn unpressed with an empty placement callback, so it records no bounds and no
    // key centres.
    composeIn(composer) { Key(controller, key, false, tier, Modifier) {} }
    return Unit
}

fun renderControllerSection(controller: KbController, flags: Int, modifier: Modifier?, default: Int, composer: Composer, changed: Int): Any {
    // A null modifier becomes a plain Modifier.
    composeIn(composer) { Box(modifier ?: Modifier) { Keyboard(controller) } }
    return Unit
}

fun renderScopedControls(scope: RowScope, controller: KbController, flags: Int, composer: Composer, changed: Int): Any {
    // The toolbar is drawn with centreTiles off, so its tiles are spaced evenly.
    composeIn(composer) { with(scope) { Toolbar(controller, false) } }
    return Unit
}

/** The key press layer with the given depth. */
fun pressLayer(depth: Float, anim: n.c_2, scope: GraphicsLayerScope): Any {
    // This uses the same linear scale as keyPressLayer, but with the caller's depth.
    val s = 1f - anim.animatable.value * depth
    scope.scaleX = s
    scope.scaleY = s
    return Unit
}

/** The glide trail over the keys while a word is glided. */
fun drawFx(controller: KbController, tier: FxTier, scope: DrawScope): Any {
    val t = controller.trail
    // Reading rev subscribes this drawing to the trail, so each new point redraws it.
    t.rev
    // Nothing is drawn unless a glide is in progress, the trail has at least two points and
    // effects are on.
    if (!controller.gliding || t.n < 2 || tier == FxTier.Off) return Unit
    val path = Path().apply {
        moveTo(t.xs[0], t.ys[0])
        for (i in 1 until t.n) lineTo(t.xs[i], t.ys[i])
    }
    // The 6 dp stroke is converted to pixels by density, so at density 3 it is 18 px wide.
    scope.drawPath(path, palette().accent.copy(alpha = Fx.GLOW_ALPHA), style = Stroke(width = 6.dp.value * scope.density))
    return Unit
}
