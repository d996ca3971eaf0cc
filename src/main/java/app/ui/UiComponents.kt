package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import `fun`.harshit.keelkeyboard.snippets.Snippet
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** The application context, for toasts; set once by KbEnv.init. */
@JvmField var appContext: Context? = null

/** Whether haptic feedback is on; KbEnv.init points it at the "haptics" setting. */
@JvmField var featureCheck: () -> Boolean = { true }

fun isFeatureEnabled(): Boolean = featureCheck()

/** Where a screen's messages go: the keyboard's notice strip, or the settings screen's snackbar. */
val LocalKeyboard = staticCompositionLocalOf<KeyboardCallbacks> { ToastMessenger.INSTANCE }

/** Set by a parent to make every KeelChip inside it fill the width. */
val LocalChipFill = staticCompositionLocalOf { false }

/** The key-press haptic, when haptics are on. */
fun keelHapticKey(view: View) {
    if (isFeatureEnabled()) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}

// ── Press handling ──

/** A click with no ripple that shrinks the node to [pressedScale] while it is held. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.keelPressable(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    role: Role?,
    onLongClick: (() -> Unit)?,
    pressedScale: Float,
    onClickLabel: String?,
    indication: Indication?,
): Modifier = composed {
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed && enabled) pressedScale else 1f, label = "press")
    graphicsLayer { scaleX = scale; scaleY = scale }
        .clip(shape)
        .combinedClickable(interactionSource, indication, enabled, onClickLabel, role, onLongClick = onLongClick, onClick = onClick)
}

fun Modifier.keelClickable(
    onClick: () -> Unit,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    role: Role? = null,
    pressedScale: Float = 0.98f,
): Modifier = composed {
    keelPressable(remember { MutableInteractionSource() }, onClick, enabled, shape, role, null, pressedScale, null, null)
}

fun Modifier.pressable(onClick: () -> Unit, shape: Shape): Modifier = keelClickable(onClick, shape = shape, role = Role.Button)

fun Modifier.clickableWith(onClick: () -> Unit, shape: Shape, pressedScale: Float): Modifier =
    keelClickable(onClick, shape = shape, role = Role.Button, pressedScale = pressedScale)

/** A list row is read out as one element. */
fun ListRowElement(): Modifier = Modifier.semantics(mergeDescendants = true) {}

/** Measures the content, then reports at least the minimum touch size with the content centred. */
fun TouchTargetLayout(): MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val p = measurable.measure(constraints)
    val min = Sizes.minTouchHeight.roundToPx()
    val w = maxOf(p.width, min).coerceAtMost(constraints.maxWidth)
    val h = maxOf(p.height, min).coerceAtMost(constraints.maxHeight)
    layout(w, h) { p.place((w - p.width) / 2, (h - p.height) / 2) }
}

/** Corner shapes of a banner: continuous corners round a little more than plain ones. */
fun SmoothCorners(smoothing: Float): Shape = RoundedCornerShape((16 + 8 * smoothing.coerceIn(0f, 1f)).dp)

fun plainCorners(): Shape = RoundedCornerShape(16.dp)

fun rowShape(): Shape = KeelShapes.Row

fun Modifier.corners(shape: Shape): Modifier = clip(shape)

// ── Icons ──

object KeelIcons {
    val check get() = Icons.Rounded.Check
    val close get() = Icons.Rounded.Close
    val chevronRight get() = Icons.AutoMirrored.Rounded.KeyboardArrowRight
}

object PhosphorIcons {
    val caretRight get() = Icons.AutoMirrored.Rounded.KeyboardArrowRight
}

object Glyphs {
    val search get() = Icons.Rounded.Search
    val close get() = Icons.Rounded.Close
    val select get() = Icons.Rounded.Edit
    val lineStart get() = Icons.AutoMirrored.Rounded.ArrowBack
    val lineEnd get() = Icons.AutoMirrored.Rounded.ArrowForward
}

/** Icons that replace the built-in ones by name; empty unless a theme registers some. */
object FilledIcons {
    val registry = HashMap<String, ImageVector>()
    val fallback = lazy { Icons.Rounded.Star }

    fun deleteIcon(): ImageVector = registry["Delete"] ?: Icons.Rounded.Delete
}

object IconsKt {
    fun iconByName(name: String): ImageVector? = FilledIcons.registry[name]
}

fun iconOverride(name: String): ImageVector? = IconsKt.iconByName(name)

@Composable
fun KeelIcon(
    icon: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    size: Dp = Sizes.iconSize,
) {
    Icon(icon, contentDescription, modifier.size(size), tint)
}

@Composable
fun KeelIconButton(onClick: () -> Unit, contentDescription: String?, tint: Color, icon: ImageVector, modifier: Modifier = Modifier) {
    Box(
        modifier.size(Sizes.minTouchHeight).keelClickable(onClick, shape = CircleShape, role = Role.Button),
        contentAlignment = Alignment.Center,
    ) { KeelIcon(icon, contentDescription, tint = tint) }
}

/** A text button; a fully transparent [color] means the accent colour. */
@Composable
@JvmName("TextLine")
fun KeelTextButton(label: String, onClick: () -> Unit, modifier: Modifier?, emphasized: Boolean, enabled: Boolean, color: Color) {
    val c = if (!enabled) keelColors().textSecondary else if (color.alpha == 0f) keelColors().accent else color
    Box(
        (modifier ?: Modifier).keelClickable(onClick, enabled, KeelShapes.Button, Role.Button)
            .padding(horizontal = Spacing.md, vertical = Spacing.sm),
        contentAlignment = Alignment.Center,
    ) { Text(label, color = c, style = if (emphasized) keelType().button else keelType().body) }
}

@Composable
fun KeelSwitch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, enabled: Boolean) {
    val t = keelColors()
    Switch(
        checked, onCheckedChange, enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = t.accent, checkedThumbColor = t.onAccent,
            uncheckedTrackColor = t.surfaceVariant, uncheckedThumbColor = t.textSecondary, uncheckedBorderColor = t.divider,
        ),
    )
}

// ── Rows and fields ──

/** A titled slider with its value shown at the end; [showBounds] adds the range's ends below. */
@Composable
fun SliderRow(
    title: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    valueLabel: String,
    modifier: Modifier,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChangeFinished: (() -> Unit)?,
    showBounds: Boolean,
) {
    val t = keelColors()
    Column(modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = t.typography.body)
            Text(valueLabel, color = t.textSecondary, style = t.typography.label)
        }
        Slider(
            value, onValueChange, Modifier.fillMaxWidth(), valueRange = valueRange, steps = steps,
            onValueChangeFinished = onValueChangeFinished,
            colors = SliderDefaults.colors(thumbColor = t.accent, activeTrackColor = t.accent, inactiveTrackColor = t.surfaceVariant),
        )
        if (showBounds) Row {
            Text(valueRange.start.toInt().toString(), Modifier.weight(1f), style = t.typography.caption)
            Text(valueRange.endInclusive.toInt().toString(), style = t.typography.caption)
        }
    }
}

/** One chip per option (value to label); the chip of [selected] is on. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChoiceChips(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        for ((value, label) in options) KeelChip(label, value == selected, { onSelect(value) })
    }
}

@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    header: String? = null,
    placeholder: String? = null,
    singleLine: Boolean = false,
    minLines: Int = 1,
) {
    OutlinedTextField(
        value, onValueChange, modifier.fillMaxWidth(),
        label = header?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        singleLine = singleLine,
        minLines = minLines,
    )
}

/** A padded card on the raised surface; clickable when [onClick] is given. */
@Composable
fun ContentContainer(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val base = modifier.fillMaxWidth()
    Column(
        (if (onClick != null) base.keelClickable(onClick, shape = KeelShapes.Row) else base)
            .background(keelColors().surfaceVariant, KeelShapes.Row)
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        content = content,
    )
}

@Composable
fun SettingsCard(
    modifier: Modifier?,
    title: String?,
    highlighted: Boolean,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    ContentContainer(modifier ?: Modifier, onClick) {
        if (title != null) Text(title, color = if (highlighted) keelColors().accent else keelColors().textPrimary, style = keelType().title)
        content()
    }
}

/** The about card: the app's name and what it is. */
val AboutCardContent: @Composable ColumnScope.() -> Unit = {
    Text("Keel Keyboard", style = keelType().title)
    Text("A keyboard that keeps your typing on this phone.", style = keelType().caption)
}

/** The app's version under a note; tapping it runs [onClick]. */
@Composable
fun VersionFooter(modifier: Modifier, note: String, onClick: (() -> Unit)?) {
    Column(
        (if (onClick != null) modifier.keelClickable(onClick) else modifier).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(note, style = keelType().caption)
        Text("Keel Keyboard ${`fun`.harshit.keelkeyboard.BuildConfig.VERSION_NAME}", style = keelType().caption)
    }
}

@Composable
fun ScrollRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Space.small),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** [count] dots that pulse one after another while something loads. */
@Composable
fun LoadingDots(modifier: Modifier, count: Int, size: Dp, color: Color?) {
    val c = color ?: keelColors().textSecondary
    val phase = if (MotionPrefs.reduceMotion()) null else rememberInfiniteTransition(label = "dots").animateFloat(
        0f, count.toFloat(), infiniteRepeatable(tween(300 * count), RepeatMode.Restart), label = "dots",
    )
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(size / 2)) {
        repeat(count) { i ->
            val a = phase?.let { if (it.value.toInt() == i) 1f else 0.35f } ?: 1f
            Box(Modifier.size(size).graphicsLayer { alpha = a }.background(c, CircleShape))
        }
    }
}

@Composable
fun LoadingNote(modifier: Modifier?, text: String) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(Space.large), horizontalAlignment = Alignment.CenterHorizontally) {
        LoadingDots(Modifier, 3, Dims.dot, null)
        Text(text, Modifier.padding(top = Space.small), style = keelType().caption)
    }
}

// ── Undo ──

/** A swipe's action: its icon and colour, what it does, and how to undo it. */
class SwipeAction(val icon: ImageVector, val color: Color, val onSwipe: () -> Unit, val message: String, val onUndo: () -> Unit)

class UndoState(val snackbarHostState: SnackbarHostState, val scope: CoroutineScope)

/** Opens this app's page in the store. */
fun openKeelStore(context: Context) {
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

// ── Compiled forms ──
// The Java screens call the library with an explicit composer, changed flags and a mask of
// the arguments left at their defaults (bit i for parameter i). These forms hand on to the
// composables above through composeIn.

/** Runs [content] in [composer], as compiled code calls a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun composeIn(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

private fun Int.given(bit: Int) = this and (1 shl bit) == 0

private fun slot(content: ((Composer, Int) -> Unit)?): (@Composable () -> Unit)? =
    content?.let { { it(currentComposer, 0) } }

fun ActionButton(
    label: String, onClick: () -> Unit, modifier: Modifier?, variant: ButtonVariant?, leadingText: String?,
    enabled: Boolean, contentDescription: String?, icon: ImageVector?, composer: Composer, changed: Int, default: Int,
) = composeIn(composer) {
    KeelButton(
        label, onClick, modifier ?: Modifier, variant ?: ButtonVariant.Primary, leadingText,
        !default.given(5) || enabled, contentDescription, icon,
    )
}

fun ActionRow(
    title: String, modifier: Modifier?, subtitle: String?, leading: ((Composer, Int) -> Unit)?,
    trailing: ((Composer, Int) -> Unit)?, onClick: (() -> Unit)?, enabled: Boolean, showChevron: Boolean,
    composer: Composer, changed: Int, default: Int,
) = composeIn(composer) {
    ListRow(
        title, modifier ?: Modifier, subtitle, slot(leading), slot(trailing), onClick,
        !default.given(6) || enabled, default.given(7) && showChevron,
    )
}

fun SwitchRow(
    title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, subtitle: String?,
    enabled: Boolean, composer: Composer, changed: Int, default: Int,
) = composeIn(composer) {
    ToggleRow(title, checked, onCheckedChange, modifier ?: Modifier, subtitle, !default.given(5) || enabled)
}

/**
 * [content] is a composable column body, compiled or not, run through its three-argument invoke: a
 * Kotlin cast to a function type checks a single arity, which composable lambdas do not have.
 */
private fun column(content: Any): @Composable ColumnScope.() -> Unit {
    val invoke = content.javaClass.getMethod("invoke", Any::class.java, Any::class.java, Any::class.java)
    return { invoke.invoke(content, this, currentComposer, 0) }
}

fun SectionHeader(
    title: String, modifier: Modifier?, subtitle: String?, collapsible: Boolean, initiallyExpanded: Boolean, content: Any,
    composer: Composer, changed: Int,
) = composeIn(composer) { Section(title, modifier ?: Modifier, subtitle, collapsible, initiallyExpanded, column(content)) }

fun SettingsSection(modifier: Modifier?, maxWidth: Float, content: Any, composer: Composer, changed: Int) =
    composeIn(composer) { SettingsSection(modifier ?: Modifier, maxWidth.dp, column(content)) }

/** The settings section with no width limit. */
fun SectionContainer(modifier: Modifier?, content: Any, composer: Composer, changed: Int, default: Int) =
    SettingsSection(modifier, 0f, content, composer, changed)

fun ContentContainer(modifier: Modifier?, onClick: (() -> Unit)?, content: Any, composer: Composer, changed: Int, default: Int) =
    composeIn(composer) { ContentContainer(modifier ?: Modifier, onClick, column(content)) }

/**
 * The text field in its compiled form: value, onValueChange, modifier, label and placeholder are
 * used, with minLines (the tenth argument) when given; the rest keep the field's defaults.
 */
fun InputField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, label: String?, placeholder: String?, p6: String?,
    leading: Any?, trailing: Any?, p9: Boolean, minLines: Int, p11: Int, p12: Any?, p13: Any?, p14: Any?, p15: Boolean,
    p16: Boolean, p17: Boolean, p18: String?, p19: Boolean, p20: Boolean, p21: Boolean, p22: Any?,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
) = composeIn(composer) {
    InputField(value, onValueChange, modifier ?: Modifier, label, placeholder, minLines = if (default.given(9)) minLines else 1)
}

fun ChipButton(
    label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, badge: String?, dotColor: f0.B_2?,
    enabled: Boolean, description: String?, composer: Composer, changed: Int, default: Int,
) = composeIn(composer) {
    KeelChip(
        label, selected, onClick, modifier ?: Modifier, badge, dotColor?.let { Color(it.value.toULong()) },
        !default.given(6) || enabled, description,
    )
}

/** A host for the undo and message snackbars, shown as banners. */
@Composable
fun ToolbarContainer(state: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(state, modifier) { KeelBanner(it) }
}

/** A tappable card row: icon, title and subtitle, then the trailing slot; tinted when selected. */
@Composable
@JvmName("ListItemCard")
fun ListItemCard(
    onClick: () -> Unit, title: String, modifier: Modifier, enabled: Boolean, color: Color, selected: Boolean,
    subtitle: String?, trailing: (@Composable () -> Unit)? = null, icon: ImageVector? = null,
) {
    ListRow(
        title,
        modifier.background(if (selected) color.copy(alpha = 0.18f) else Color.Transparent, KeelShapes.Row),
        subtitle, icon?.let { { KeelIcon(it, null) } }, trailing, onClick, enabled,
    )
}

/** A screen header: the title, an optional icon and the actions slot. */
@Composable
fun AppHeader(modifier: Modifier, title: String, enabled: Boolean, actions: (@Composable () -> Unit)?, icon: ImageVector?) {
    Row(modifier.fillMaxWidth().padding(Spacing.md), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) KeelIcon(icon, null, Modifier.padding(end = Spacing.sm))
        Text(
            title, Modifier.weight(1f), style = keelType().titleMedium,
            color = if (enabled) keelColors().textPrimary else keelColors().textSecondary,
        )
        actions?.invoke()
    }
}

/** The label text style of the current theme, for the tab labels written in Java. */
class CurrentColors(@JvmField val labelStyle: TextStyle)

fun currentColors() = CurrentColors(keelType().label)

/** A titled list of snippets, shortcut over text; tapping one hands it to [onRename]. */
@Composable
fun SnippetList(items: List<Snippet>, label: String, onRename: (Snippet) -> Unit, modifier: Modifier) {
    Column(modifier) {
        Text(label, style = keelType().titleMedium)
        for (s in items) ListRow(s.shortcut, subtitle = s.text, onClick = { onRename(s) })
    }
}
