/*
 * Produces composable content lambdas for settings screens: button content with a leading icon or
 * text prefix, the coloured backdrop revealed behind a swipe-to-dismiss row, and the about-card
 * body with version, package and store rows. The swipe backdrop reads the dismiss state on each
 * recomposition to choose the start or end action, and in high-contrast mode it picks its
 * foreground colour through contrastRatio.
 */
package app.ui

import android.content.Context
import app.ui.KeelIcon as AppIcon
import app.ui.ListRow as ActionRow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import kotlin.math.max
import kotlin.math.min

internal fun buttonContent(
    payload: ImageVector?,
    text: String?,
    callback: String,
): @Composable RowScope.() -> Unit = {
    val label = text
    if (payload != null) {
        // The icon takes precedence; the text prefix is drawn only when payload is null, and
        // neither appears when both are null.
        AppIcon(payload, null, Modifier.padding(end = spacingSmall), size = ButtonIconSize)
    } else if (label != null) {
        Text(label, modifier = Modifier.padding(end = spacingSmall), style = appTheme().typography.body)
    }
    Text(callback, textAlign = TextAlign.Center, style = appTheme().typography.label)
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun swipeBackground(
    state: SwipeToDismissBoxState,
    startAction: SwipeAction?,
    endAction: SwipeAction?,
): @Composable RowScope.() -> Unit = {
    val direction = state.dismissDirection
    val action = when (direction) {
        // Start-to-end swipes reveal startAction and end-to-start swipes reveal endAction; with no
        // direction, or no action for that side, nothing is drawn.
        SwipeToDismissBoxValue.StartToEnd -> startAction
        SwipeToDismissBoxValue.EndToStart -> endAction
        else -> null
    }
    if (action != null) {
        // Once the swipe target is no longer Settled, the tint deepens from 0.18 to 0.32 alpha.
        val active = state.targetValue != SwipeToDismissBoxValue.Settled
        val highContrast = highContrastEnabled()
        // High-contrast mode uses the action colour fully opaque instead of a translucent tint.
        val background = if (highContrast) action.color else action.color.copy(alpha = if (active) 0.32f else 0.18f)
        val contentColor = if (highContrast) {
            // Pick whichever of white or near-black contrasts more with the action colour.
            val light = Color.White
            val dark = Color(0xFF111114)
            // A tie in contrast goes to white.
            if (contrastRatio(action.color, light) >= contrastRatio(action.color, dark)) light else dark
        } else {
            // Outside high contrast, the foreground is the action colour blended 35% of the way
            // toward the surface colour.
            lerp(action.color, appTheme().surface, 0.35f)
        }
        // Content is aligned to the edge the swipe starts from, so it sits in the area being
        // uncovered.
        Box(
            Modifier.fillMaxSize()
                .background(background, if (highContrast) RectangleShape else ListItemShape)
                .padding(horizontal = spacingLarge),
            contentAlignment = if (direction == SwipeToDismissBoxValue.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppIcon(action.icon, null, tint = contentColor)
                Text("Delete", color = contentColor, style = appTheme().typography.actionLabel)
            }
        }
    }
}

private fun contrastRatio(first: Color, second: Color): Double {
    val firstLuminance = relativeLuminance(first)
    val secondLuminance = relativeLuminance(second)
    // The lighter luminance goes on top, so the ratio is never below 1; luminances of 1.0 and 0.0
    // give 1.05 / 0.05 = 21, and equal colours give 1.
    return (max(firstLuminance, secondLuminance) + 0.05) / (min(firstLuminance, secondLuminance) + 0.05)
}

internal fun aboutContent(
    text: String?,
    payload: Context,
    callback: (() -> Unit)?,
): @Composable ColumnScope.() -> Unit = {
    val context = payload
    SettingsCard(null, null, false, null, AboutCardContent)
    Column {
        ActionRow("Version", subtitle = "0.3.1 (build 6)")
        ActionRow("Package id", subtitle = "com.example.keelkeyboard")
        // Keyed on context and a constant string, so the click lambda is rebuilt only when context
        // changes and the row receives a stable onClick.
        val openInStore = remember(context, "keelkeyboard") { { openKeelStore(context) } }
        ActionRow(
            "Open in Keel Store",
            subtitle = "Updates, older builds and release notes",
            onClick = openInStore,
            showChevron = true,
        )
        val onReportIssue = callback
        // The report row is shown only when a callback is supplied.
        if (onReportIssue != null) ActionRow("Report a problem", onClick = onReportIssue, showChevron = true)
    }
    val packageName = text
    if (packageName != null && packageName.isNotBlank()) {
        Text(
            packageName,
            modifier = Modifier.padding(top = spacingSmall),
            color = appTheme().textSecondary,
            style = appTheme().typography.caption,
        )
    }
}
