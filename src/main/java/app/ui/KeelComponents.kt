/*
 * Provides the shared Compose building blocks for the app's screens: buttons, chips, dialogs, list
 * and toggle rows, collapsible sections, skeleton loaders, a snackbar banner, segmented tabs and a
 * top bar. Each composable reads its colours and type from keelColors() and keelType() when it
 * composes, so a theme change recomposes them without any extra state. Several of them build press
 * feedback the same way. A remembered MutableInteractionSource is shared between a clickable or
 * toggleable modifier that has no indication and a composed block that scales the node to 0.98
 * while it is pressed. At a font scale above 1.3, labels switch from one line to two, and primary
 * buttons, chips, toggles and tab changes call keelHapticKey before their callback.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.max
import kotlinx.coroutines.launch

/** Thickness of [KeelDivider]. */
val DividerThickness: Dp = 0.5.dp

/**
 * Background colour for a surface elevation level, clamped to 0..2.
 */
private fun surfaceColor(level: Int): Color {
    // Level 0 is always the plain surface. In dark mode each level up gets lighter, and level 2
    // blends 6.5% of the way from surfaceVariant toward textPrimary. In light mode level 1 stays
    // on surface and level 2 uses onAccent.
    val dark = keelColors().isDark
    // The level is clamped first, so -3 resolves as level 0 and 7 as level 2.
    return when (level.coerceIn(0, 2)) {
        0 -> keelColors().surface
        1 -> if (dark) keelColors().surfaceVariant else keelColors().surface
        else -> if (dark) lerp(keelColors().surfaceVariant, keelColors().textPrimary, 0.065f) else keelColors().onAccent
    }
}

/**
 * Centered clickable text label, as used for dialog actions.
 */
@Composable
@JvmName("Chip")
fun DialogButton(
    label: String,
    onClick: () -> Unit,
    emphasized: Boolean,
    color: Color,
    modifier: Modifier
) {
    // The same source feeds clickable and the composed scale block below, so the shrink tracks
    // exactly the presses that trigger onClick. It is remembered so a recomposition does not reset
    // it in the middle of a press.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .heightIn(min = Sizes.minTouchHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .composed {
                // composed gives each use of this modifier its own pressed state and animation.
                // The scale eases to 0.98 while a press is held and back to 1 on release.
                val pressed by interactionSource.collectIsPressedAsState()
                val scale by animateFloatAsState(if (pressed) 0.98f else 1f)
                Modifier.graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
            }
            .padding(horizontal = Spacing.md, vertical = Spacing.sm),
        contentAlignment = Alignment.Center
    ) {
        // Only emphasized buttons are SemiBold; a null weight leaves whatever keelType().body
        // defines.
        Text(
            text = label,
            color = color,
            fontWeight = if (emphasized) FontWeight.SemiBold else null,
            textAlign = TextAlign.Center,
            style = keelType().body
        )
    }
}

/**
 * Action button in one of the [ButtonVariant] styles, with an optional icon or leading text.
 */
@Composable
fun KeelButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Primary,
    leadingText: String? = null,
    enabled: Boolean = true,
    contentDescription: String? = null,
    icon: ImageVector? = null
) {
    val interactionSource = remember { MutableInteractionSource() }
    val view = LocalView.current
    val shape = KeelShapes.Button
    // Each variant yields the enabled (background, content) pair. Primary fills with accent and
    // uses the settings' onAccentOverride colour when one is set. Tonal and Danger put a 14% tint
    // of their colour behind full-strength text, and Ghost has no fill.
    val (activeBackground, activeContent) = when (variant) {
        ButtonVariant.Primary -> keelColors().accent to
            (keelColors().settings.onAccentOverride?.let { Color(it) } ?: keelColors().onAccent)
        ButtonVariant.Tonal -> keelColors().accent.copy(alpha = 0.14f) to keelColors().accent
        ButtonVariant.Ghost -> Color.Transparent to keelColors().accent
        ButtonVariant.Danger -> keelColors().danger.copy(alpha = 0.14f) to keelColors().danger
    }
    // A disabled button drops its variant colours. Ghost stays transparent so it does not gain a
    // fill when disabled, the others fall back to surfaceVariant, and the content always turns
    // textSecondary.
    val background = when {
        enabled -> activeBackground
        variant == ButtonVariant.Ghost -> Color.Transparent
        else -> keelColors().surfaceVariant
    }
    val contentColor = if (enabled) activeContent else keelColors().textSecondary
    // Only the primary button plays the key haptic before the click
    val clickAction: () -> Unit = if (variant == ButtonVariant.Primary) {
        {
            keelHapticKey(view)
            onClick()
        }
    } else {
        onClick
    }
    // Above 1.3x font scale the label may wrap onto a second line; at 1.3x or below it stays on
    // one line and ellipsizes. For example, 1.5 gives maxLines 2 with softWrap on, while 1.3 gives
    // a single line.
    val maxLines = if (DesignTokens.fontScale() > 1.3f) 2 else 1

    // Primary buttons get a 44dp minimum height and other variants 40dp. keelPressable receives
    // the variant-specific clickAction and the enabled flag, so the Primary haptic also goes
    // through it.
    var buttonModifier = modifier
        .layout(TouchTargetLayout())
        .heightIn(min = if (variant == ButtonVariant.Primary) 44.dp else 40.dp)
        .keelPressable(interactionSource, clickAction, enabled, shape, Role.Button, null, 0.98f, null, null)
        .background(background, RectangleShape)
    // The description is attached only when one is given; otherwise no extra semantics modifier is
    // added.
    if (contentDescription != null) {
        buttonModifier = buttonModifier.semantics { this.contentDescription = contentDescription }
    }
    Row(
        modifier = buttonModifier.padding(
            horizontal = if (variant == ButtonVariant.Ghost) Spacing.lg else Spacing.xl,
            vertical = Spacing.sm
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An icon takes precedence over leadingText, so when both are given the leading text is
        // not shown. Either one sits before the label with a Spacing.sm gap.
        if (icon != null) {
            KeelIcon(icon, null, Modifier.padding(end = Spacing.sm), contentColor, Sizes.iconSize)
        } else if (leadingText != null) {
            Text(
                text = leadingText,
                modifier = Modifier.padding(end = Spacing.sm),
                style = keelColors().typography.buttonLeading
            )
        }
        // The label is always centred, and it is the only text that takes contentColor, so it dims
        // when the button is disabled.
        Text(
            text = label,
            color = contentColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = maxLines > 1,
            maxLines = maxLines,
            style = keelColors().typography.button
        )
    }
}

/**
 * Selectable chip with haptic feedback, optional badge text or colour dot.
 */
@Composable
fun KeelChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: String? = null,
    dotColor: Color? = null,
    enabled: Boolean = true,
    contentDescription: String? = null
) {
    val view = LocalView.current
    // The fill flag comes from the composition rather than a parameter. A parent can therefore
    // make every chip inside it stretch to full width and centre its contents.
    val fillWidth = LocalChipFill.current
    // The background cross-fades between accent and surfaceVariant whenever the selection changes,
    // using the shared standard spec.
    val background by animateColorAsState(
        targetValue = if (selected) keelColors().accent else keelColors().surfaceVariant,
        animationSpec = DesignTokens.standardSpec(),
        label = "ds-cl-chip"
    )
    // Disabled wins over selected. A disabled chip that is selected keeps the accent background
    // but shows textSecondary content.
    val contentColor = when {
        !enabled -> keelColors().textSecondary
        selected -> keelColors().settings.onAccentOverride?.let { Color(it) } ?: keelColors().onAccent
        else -> keelColors().textPrimary
    }
    val maxLines = if (DesignTokens.fontScale() > 1.3f) 2 else 1

    // The outer Box carries the touch-target layout, so the tappable area can be larger than the
    // 32dp visible chip.
    Box(modifier = modifier.layout(TouchTargetLayout()), contentAlignment = Alignment.Center) {
        var chipModifier = Modifier.heightIn(min = 32.dp)
        if (fillWidth) {
            chipModifier = chipModifier.fillMaxWidth()
        }
        // Every tap plays the key haptic, including a tap on a chip that is already selected, and
        // then calls onClick.
        val clickAction: () -> Unit = {
            keelHapticKey(view)
            onClick()
        }
        // The RadioButton role, together with the selected flag in semantics, lets accessibility
        // services announce the chip as one choice among several.
        Row(
            modifier = chipModifier
                .keelClickable(onClick = clickAction, enabled = enabled, shape = KeelShapes.Button, role = Role.RadioButton)
                .background(background, RectangleShape)
                .semantics {
                    if (contentDescription != null) this.contentDescription = contentDescription
                    this.selected = selected
                }
                .padding(horizontal = Spacing.md, vertical = 6.dp),
            horizontalArrangement = if (fillWidth) {
                Arrangement.spacedBy(Spacing.xs, Alignment.CenterHorizontally)
            } else {
                Arrangement.spacedBy(Spacing.xs)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (dotColor != null) {
                Box(Modifier.size(Sizes.dotSize).background(dotColor, CircleShape))
            }
            if (badge != null) {
                Text(text = badge, style = keelColors().typography.chipBadge)
            }
            // The check mark is the selection cue only when the chip has no badge and no dot. With
            // either one, selection shows only through colour and weight. The check is drawn
            // Spacing.xs smaller than the standard icon size.
            if (selected && badge == null && dotColor == null) {
                KeelIcon(KeelIcons.check, null, tint = contentColor, size = Sizes.iconSize - Spacing.xs)
            }
            Text(
                text = label,
                color = contentColor,
                fontWeight = if (selected) FontWeight.SemiBold else null,
                overflow = TextOverflow.Ellipsis,
                softWrap = maxLines > 1,
                maxLines = maxLines,
                style = keelType().caption
            )
        }
    }
}

/**
 * Confirmation dialog; the buttons stack when labels are long or the font is scaled up.
 */
@Composable
fun KeelDialog(
    title: String,
    onDismiss: () -> Unit,
    confirmLabel: String,
    onConfirm: () -> Unit,
    dismissLabel: String? = "Cancel",
    message: String? = null,
    destructive: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Stacking needs a dismiss label, plus either a font scale above 1.3 or a label longer than 14
    // characters. For example, "Cancel" with "Delete all snippets" (19 characters) stacks, while
    // "Cancel" with "Delete" at 1.0x stays side by side.
    val fontScale = DesignTokens.fontScale()
    val stackButtons = dismissLabel != null &&
        (fontScale > 1.3f || max(confirmLabel.length, dismissLabel.length) > 14)
    // The card is capped at 80% of the screen height in dp; an 800dp-tall screen gives a 640dp
    // maximum.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.8f
    val scrimOverride = keelColors().settings.scrimColor
    // A scrim override supplies only its alpha, and the scrim colour itself is always black.
    // Without an override, dark themes use 0.6 and light themes 0.4.
    val scrimAlpha = if (scrimOverride != null) {
        Color(scrimOverride).alpha
    } else if (keelColors().isDark) {
        0.6f
    } else {
        0.4f
    }
    val confirmColor = if (destructive) keelColors().danger else keelColors().accent

    // usePlatformDefaultWidth = false lets the Box below fill the whole window. The Box therefore
    // draws its own scrim, and the card's width comes from its padding and content.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = scrimAlpha)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(Spacing.lg)
                    .heightIn(max = maxHeight.dp)
                    .background(keelColors().surface, KeelShapes.Button)
                    .padding(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm)
            ) {
                // The order is fixed: title, then the optional message, then caller content, then
                // the buttons.
                Text(text = title, color = keelColors().textPrimary, style = keelType().title)
                if (message != null) {
                    Text(text = message, color = keelColors().textSecondary, style = keelType().caption)
                }
                content()
                // When stacked, the full-width confirm button comes first with dismiss beneath it.
                // When in a row, dismiss sits to the left of confirm and both are pushed to the
                // end.
                if (stackButtons) {
                    DialogButton(confirmLabel, onConfirm, true, confirmColor, Modifier.fillMaxWidth())
                    if (dismissLabel != null) {
                        DialogButton(dismissLabel, onDismiss, false, keelColors().textSecondary, Modifier.fillMaxWidth())
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.sm, Alignment.End)
                    ) {
                        if (dismissLabel != null) {
                            DialogButton(dismissLabel, onDismiss, false, keelColors().textSecondary, Modifier)
                        }
                        DialogButton(confirmLabel, onConfirm, true, confirmColor, Modifier)
                    }
                }
            }
        }
    }
}

/**
 * Empty snippets placeholder that fades in on first composition.
 */
@Composable
fun EmptyState(
    modifier: Modifier,
    message: String?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    icon: (@Composable () -> Unit)?
) {
    // visible starts false and is set true only after the first composition, so the alpha really
    // animates from 0 to 1 instead of starting at its target. Because this uses plain remember,
    // the fade runs again each time EmptyState enters composition.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    val alpha = animateFloatAsState(
        targetValue = if (visible.value) 1f else 0f,
        animationSpec = DesignTokens.standardSpec(),
        label = "ds-cl-empty"
    )
    // The alpha is read inside the graphicsLayer block, so each animation frame updates only the
    // layer and does not recompose the column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Spacing.xl)
            .graphicsLayer { this.alpha = alpha.value },
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            icon()
        } else {
            // The fallback glyph is hidden from accessibility with clearAndSetSemantics, so screen
            // readers start at the heading text.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .background(keelColors().surfaceVariant, CircleShape)
                    .clearAndSetSemantics { },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "\u26a1", style = keelType().display)
            }
        }
        // The heading text is fixed; only the message, icon and action vary between callers.
        Text(
            text = "No snippets yet",
            modifier = Modifier.padding(top = Spacing.sm),
            color = keelColors().textPrimary,
            textAlign = TextAlign.Center,
            style = keelType().title
        )
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.widthIn(max = 280.dp),
                color = keelColors().textSecondary,
                textAlign = TextAlign.Center,
                style = keelType().caption
            )
        }
        // The action button appears only when both a label and a callback are given; either one
        // alone shows no button.
        if (actionLabel != null && onAction != null) {
            KeelButton(actionLabel, onAction, Modifier.padding(top = Spacing.sm), ButtonVariant.Tonal)
        }
    }
}

/**
 * Full-width hairline divider.
 */
@Composable
fun KeelDivider(modifier: Modifier = Modifier) {
    // The divider's height is DividerThickness (0.5dp), and it spans the full width of its parent.
    Box(
        modifier
            .fillMaxWidth()
            .height(DividerThickness)
            .background(keelColors().divider, RectangleShape)
    )
}

/**
 * List row with optional leading/trailing slots, subtitle and chevron.
 */
@Composable
fun ListRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    showChevron: Boolean = false
) {
    val interactionSource = remember { MutableInteractionSource() }
    // ListRowElement is applied to every row, clickable or not, before any click handling is
    // added.
    var rowModifier = modifier.fillMaxWidth().then(ListRowElement())
    // Without onClick the row gets no clickable and no press scale, and enabled then only changes
    // the title colour.
    if (onClick != null) {
        rowModifier = rowModifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .composed {
                val pressed by interactionSource.collectIsPressedAsState()
                // A disabled row does not shrink on press, which matches clickable's enabled flag
                // ignoring the tap.
                val scale by animateFloatAsState(if (pressed && enabled) 0.98f else 1f)
                Modifier.graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
            }
    }
    // Rows with a subtitle get the taller RowHeights.withSubtitle minimum, and single-line rows
    // get RowHeights.single.
    Row(
        modifier = rowModifier
            .heightIn(min = if (subtitle != null) RowHeights.withSubtitle else RowHeights.single)
            .padding(horizontal = Spacing.sm, vertical = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leading != null) {
            Box(Modifier.padding(end = Spacing.md)) {
                leading()
            }
        }
        // The weighted text column takes all space left after the leading and trailing slots,
        // which keep their natural widths.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(
                text = title,
                color = if (enabled) keelColors().textPrimary else keelColors().textSecondary,
                style = keelType().body
            )
            if (subtitle != null) {
                Text(text = subtitle, color = keelColors().textSecondary, style = keelType().caption)
            }
        }
        // A trailing slot replaces the chevron. The chevron appears only when there is no trailing
        // content, showChevron is true and the row is clickable, and its icon set follows the
        // iconStyle setting.
        if (trailing != null) {
            Box(Modifier.padding(start = Spacing.md)) {
                trailing()
            }
        } else if (showChevron && onClick != null) {
            KeelIcon(
                if (keelColors().settings.iconStyle == "phosphor") PhosphorIcons.caretRight else KeelIcons.chevronRight,
                null,
                Modifier.padding(start = Spacing.md),
                keelColors().textSecondary,
                Spacing.md + Spacing.iconInset
            )
        }
    }
}

/**
 * Titled section; when collapsible, the header toggles the content and the expanded state is saved.
 */
@Composable
fun Section(
    title: String,
    modifier: Modifier,
    description: String?,
    collapsible: Boolean,
    initiallyExpanded: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // The state is saved under a key built from the title, so the expanded state survives
    // configuration changes and follows the title. initiallyExpanded is used only when nothing has
    // been saved yet. A non-collapsible section always starts expanded and has no control that
    // collapses it.
    val expanded = rememberSaveable("dsSection/" + title) {
        mutableStateOf(if (collapsible) initiallyExpanded else true)
    }
    // The chevron turns 90 degrees while expanded and returns to 0 when collapsed, using the
    // emphasized spec.
    val rotation = animateFloatAsState(
        targetValue = if (expanded.value) 90f else 0f,
        animationSpec = DesignTokens.emphasizedSpec(),
        label = "ds-cl-chev"
    )
    Column(modifier = modifier.fillMaxWidth()) {
        var headerModifier = Modifier.fillMaxWidth().padding(top = Spacing.lg)
        // Only collapsible headers become clickable and get the minimum touch height; plain
        // headers stay as compact labels.
        if (collapsible) {
            headerModifier = headerModifier
                .keelClickable(onClick = { expanded.value = !expanded.value }, role = Role.Button)
                .heightIn(min = Sizes.minTouchHeight)
        }
        Row(
            modifier = headerModifier.semantics {
                if (collapsible) {
                    if (expanded.value) {
                        collapse {
                            expanded.value = false
                            true
                        }
                    } else {
                        expand {
                            expanded.value = true
                            true
                        }
                    }
                }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f).padding(vertical = Spacing.xs),
                color = keelColors().textSecondary,
                style = keelType().sectionLabel
            )
            if (collapsible) {
                val chevron = if (keelColors().settings.iconStyle == "phosphor") {
                    PhosphorIcons.caretRight
                } else {
                    KeelIcons.chevronRight
                }
                KeelIcon(
                    chevron,
                    null,
                    Modifier
                        .graphicsLayer { rotationZ = rotation.value }
                        .padding(horizontal = Spacing.sm),
                    keelColors().textSecondary,
                    Spacing.md + Spacing.iconInset
                )
            }
        }
        // Content grows and fades in when expanded. On collapse it shrinks while fading out over
        // 120ms, or disappears at once when animationsDisabled() is true. The description is
        // inside this block, so it hides along with the content.
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically(DesignTokens.emphasizedSpec()) + fadeIn(DesignTokens.standardSpec()),
            exit = shrinkVertically(DesignTokens.emphasizedSpec()) +
                fadeOut(if (animationsDisabled()) snap() else tween(120, easing = LinearOutSlowInEasing))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                if (description != null) {
                    Text(text = description, color = keelColors().textSecondary, style = keelType().caption)
                }
                content()
            }
        }
    }
}

/**
 * Loading placeholder lines that pulse unless reduced motion is on.
 */
@Composable
@JvmName("LoadingRows")
fun SkeletonLines(
    modifier: Modifier,
    lines: Int,
    lineHeight: Dp,
    widths: List<Float>?
) {
    // With reduce motion on, no infinite transition is created and the alpha stays at 1. Otherwise
    // the alpha swings from 1 to 0.6 over 1200ms and back, repeating forever.
    val shimmer = if (MotionPrefs.reduceMotion()) {
        null
    } else {
        rememberInfiniteTransition(label = "ds-cl-shimmer").animateFloat(
            initialValue = 1f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                tween(1200, easing = MotionPrefs.easing),
                RepeatMode.Reverse
            ),
            label = "a"
        )
    }
    val lineColor = keelColors().surfaceVariant
    // clearAndSetSemantics hides the placeholder from accessibility. Reading the pulse inside
    // graphicsLayer means each frame only redraws the layer.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { }
            .graphicsLayer { alpha = shimmer?.value ?: 1f },
        verticalArrangement = Arrangement.spacedBy(Spacing.sm)
    ) {
        // Three lines without widths are drawn at 1, 1 and 0.6 of the width. With widths = [0.8]
        // and three lines they become 0.8, 1 and 0.6, because missing entries fall back. A single
        // line is full width, and zero lines draw nothing.
        for (index in 0 until lines) {
            // The last of several lines is shorter unless a width is given
            val width = widths?.getOrNull(index) ?: if (index == lines - 1 && lines > 1) 0.6f else 1f
            Box(
                Modifier
                    .fillMaxWidth(width)
                    .height(lineHeight)
                    .background(lineColor, KeelShapes.Line)
            )
        }
    }
}

/**
 * Snackbar banner with optional action and dismiss button.
 */
@Composable
fun KeelBanner(data: SnackbarData) {
    val actionLabel = data.visuals.actionLabel
    val base = Modifier.padding(Spacing.lg).widthIn(max = 480.dp)
    val shape = KeelShapes.Button
    // In a dark theme the banner is framed with a hairline border in the divider colour; in a
    // light theme it casts an 8dp unclipped shadow instead.
    val framed = if (keelColors().isDark) {
        base.border(Borders.hairline, keelColors().divider, shape)
    } else {
        base.shadow(
            elevation = 8.dp,
            shape = shape,
            clip = false,
            ambientColor = Color.Black.copy(alpha = 0.1f),
            spotColor = Color.Black.copy(alpha = 0.14f)
        )
    }
    val visuals = data.visuals
    // The clip comes before the background so the level-1 surface fill follows the button shape.
    // The end padding shrinks to Spacing.xs when an action or dismiss button follows the message;
    // otherwise it matches the start padding.
    Row(
        modifier = framed
            .clip(KeelShapes.Button)
            .background(surfaceColor(1), RectangleShape)
            .heightIn(min = Sizes.minTouchHeight)
            .padding(
                start = Spacing.lg,
                top = Spacing.xs,
                end = if (actionLabel == null && !visuals.withDismissAction) Spacing.lg else Spacing.xs,
                bottom = Spacing.xs
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false lets the message take the leftover width without being
        // stretched. A short message therefore keeps the banner narrow, and a long one grows it
        // only up to the 480dp cap.
        Text(
            text = visuals.message,
            modifier = Modifier.weight(1f, fill = false),
            color = keelColors().textPrimary,
            style = keelType().caption
        )
        if (actionLabel != null) {
            // performAction and dismiss are SnackbarData's own calls. They end this snackbar and
            // resume the showSnackbar caller with ActionPerformed or Dismissed.
            KeelTextButton(actionLabel, { data.performAction() }, null, false, true, Color(0))
        }
        if (visuals.withDismissAction) {
            KeelIconButton(
                onClick = { data.dismiss() },
                contentDescription = "Dismiss",
                tint = keelColors().textSecondary,
                icon = KeelIcons.close
            )
        }
    }
}

/**
 * Row with a title, optional subtitle and a trailing switch.
 */
@Composable
fun ToggleRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true
) {
    val view = LocalView.current
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is the toggle target with Role.Switch. A tap anywhere plays the haptic and
    // calls onCheckedChange with the new value, so a tap while checked passes false.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(ListRowElement())
            .clip(KeelShapes.Row)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = { value ->
                    keelHapticKey(view)
                    onCheckedChange(value)
                }
            )
            .composed {
                // As in ListRow, the press scale is suppressed while disabled, so a row that
                // ignores taps also gives no visual feedback.
                val pressed by interactionSource.collectIsPressedAsState()
                val scale by animateFloatAsState(if (pressed && enabled) 0.98f else 1f)
                Modifier.graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
            }
            .heightIn(min = if (subtitle != null) RowHeights.withSubtitle else RowHeights.single)
            .padding(horizontal = Spacing.sm, vertical = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The end padding on the weighted text column keeps long titles from running into the
        // switch.
        Column(
            modifier = Modifier.weight(1f).padding(end = Spacing.md),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = if (enabled) keelColors().textPrimary else keelColors().textSecondary,
                style = keelType().body
            )
            if (subtitle != null) {
                Text(text = subtitle, color = keelColors().textSecondary, style = keelType().caption)
            }
        }
        // The switch gets null as its second argument; the row's toggleable modifier, not the
        // switch, reports changes.
        KeelSwitch(checked, null, enabled)
    }
}

/**
 * Segmented tab row with an animated indicator behind the selected tab.
 */
@Composable
fun SegmentedTabs(
    count: Int,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
    content: @Composable (Int, Boolean) -> Unit
) {
    val view = LocalView.current
    // Tab index to (x offset, width) in the row
    val tabBounds = remember { mutableStateMapOf<Int, Pair<Float, Float>>() }
    // The indicator's offset and width are in pixels and animate independently. indicatorReady
    // records whether the first placement has happened.
    val indicatorOffset = remember { Animatable(0f) }
    val indicatorWidth = remember { Animatable(0f) }
    val indicatorReady = remember { mutableStateOf(false) }
    // Reading the map entry during composition ties it to the effect's keys, so a new measurement
    // of the selected tab restarts the effect.
    val selectedBounds = tabBounds[selectedIndex]
    // The first time bounds are known, the indicator snaps into place so it does not slide in from
    // 0. After that, offset and width animate at the same time: the offset in a child coroutine
    // and the width in the effect itself. A new selection cancels any running animation, which
    // then continues from its current values.
    LaunchedEffect(selectedIndex, selectedBounds) {
        if (selectedBounds == null) return@LaunchedEffect
        if (indicatorReady.value) {
            launch { indicatorOffset.animateTo(selectedBounds.first) }
            indicatorWidth.animateTo(selectedBounds.second)
        } else {
            indicatorOffset.snapTo(selectedBounds.first)
            indicatorWidth.snapTo(selectedBounds.second)
            indicatorReady.value = true
        }
    }
    val trackColor = keelColors().surfaceVariant
    // In dark mode the indicator uses the level-2 surface so it stands out from the surfaceVariant
    // track; in light mode it uses the plain surface.
    val indicatorColor = if (keelColors().isDark) surfaceColor(2) else keelColors().surface

    Row(
        modifier = modifier
            .then(
                Modifier.drawBehind {
                    // The Animatable values are read in the draw phase, so each animation frame
                    // only redraws the row and does not recompose or re-lay it out. The corner
                    // radius is half the height, which gives rounded ends to both the track and
                    // the indicator.
                    val radius = CornerRadius(size.height / 2f)
                    drawRoundRect(trackColor, cornerRadius = radius)
                    drawRoundRect(
                        indicatorColor,
                        topLeft = Offset(indicatorOffset.value, 0f),
                        size = Size(indicatorWidth.value, size.height),
                        cornerRadius = radius
                    )
                }
            )
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // key(index) keeps each tab's interaction source and position callback attached to its
        // index when count changes.
        for (index in 0 until count) {
            key(index) {
                val isSelected = index == selectedIndex
                val interactionSource = remember { MutableInteractionSource() }
                // After each layout, every tab records its x position and width in pixels; these
                // bounds drive the indicator effect above.
                Box(
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .onGloballyPositioned { coordinates ->
                            tabBounds[index] = coordinates.positionInParent().x to coordinates.size.width.toFloat()
                        }
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            role = Role.Tab,
                            onClick = {
                                if (!isSelected) {
                                    // The haptic fires only when switching to a different tab, but
                                    // onSelect is called on every tap, including a tap on the
                                    // current tab.
                                    keelHapticKey(view)
                                }
                                onSelect(index)
                            }
                        )
                        .semantics { selected = isSelected }
                        .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
                    contentAlignment = Alignment.Center
                ) {
                    content(index, isSelected)
                }
            }
        }
    }
}

/**
 * App top bar with an optional back button and trailing actions.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    onBack: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = RowHeights.topBar)
            .padding(horizontal = Spacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button appears only when onBack is given. Its icon comes from
        // iconOverride("Back"), falling back to the auto-mirrored arrow, which flips in
        // right-to-left layouts.
        if (onBack != null) {
            KeelIconButton(
                onClick = onBack,
                contentDescription = "Back",
                tint = keelColors().accent,
                icon = iconOverride("Back") ?: Icons.AutoMirrored.Rounded.ArrowBack
            )
        }
        // The title is marked as a heading. It uses the larger headline style on screens without a
        // back button, and titleSmall with tighter horizontal padding when a back button comes
        // before it.
        Text(
            text = "Keel Keyboard",
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = if (onBack != null) Spacing.sm else Spacing.md,
                    vertical = Spacing.sm
                )
                .semantics { heading() },
            style = if (onBack == null) keelType().headline else keelType().titleSmall
        )
        // Actions follow the weighted title, so they are always pushed to the end of the bar.
        actions()
    }
}
