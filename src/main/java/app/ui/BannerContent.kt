/*
 * Renders a dialog card: a scrollable block with a centered heading message, an optional caption
 * and an optional action slot, then a divider and one or two buttons. invoke first looks up the
 * hosting dialog window and hands it, with topInset, to a remembered WindowDimAction that
 * SideEffect runs after each successful composition. It then picks a theme-based background and
 * lays out the card. The buttons are either a single title button, a vertical stack, or a
 * side-by-side row, depending on subtitle and isStacked.
 */
package app.ui

import android.view.Window
import app.ui.KeelDivider as DialogDivider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider

/**
 * topInset and verticalPadding are plain floats that are converted to dp or passed on as-is.
 * verticalPadding caps the card's height, not its padding.
 */
class BannerContent(
    val topInset: Float,
    val verticalPadding: Float,
    val subtitle: String?,
    val title: String,
    val titleContent: () -> Unit,
    val titleColor: Color,
    val isStacked: Boolean,
    val subtitleContent: () -> Unit,
    val message: String,
    val caption: String?,
    val actionSlot: (@Composable ColumnScope.() -> Unit)?
) {

    @Composable
    operator fun invoke() {
        // The parent is only a DialogWindowProvider when the content sits inside a dialog window,
        // so elsewhere this is null and the action is built with a null window.
        val contextViewParent: Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
        // The action is rebuilt only when the window or topInset changes. SideEffect still runs it
        // again after every recomposition that completes.
        val bannerContent = remember(contextViewParent, topInset) { WindowDimAction(contextViewParent, topInset) }
        SideEffect(bannerContent)
        val isDark = currentTheme().isDark
        // Background depends on the surface level and on the dark flag.
        val background = when (surfaceLevel(1, 0, 2)) {
            // When the dark flag is set, any level other than 0 or 1 blends 6.5% of the way from
            // surface toward onSurface, giving a slightly lighter dark surface.
            0 -> currentTheme().background
            1 -> if (isDark) currentTheme().surface else currentTheme().background
            else -> if (isDark) lerp(currentTheme().surface, currentTheme().onSurface, 0.065f) else currentTheme().surfaceHigh
        }

        // The horizontal margin is applied before the 300dp width cap, so the cap limits the card
        // inside the margin. The clip comes before the background so the fill follows the dialog
        // shape. Corners are smooth only when the theme's cornerStyle is "continuous".
        Column(
            modifier = Modifier
                .padding(horizontal = DialogMargin)
                .widthIn(max = 300.dp)
                .heightIn(max = verticalPadding.dp)
                .clip(DialogShape)
                .corners(
                    if (currentTheme().settings.cornerStyle == "continuous") SmoothCorners(currentTheme().corner.smoothing)
                    else plainCorners()
                )
                .background(background)
        ) {
            // With weight(fill = false), the buttons below are measured first and this text area
            // gets at most the remaining height. Under the verticalPadding cap, long text scrolls
            // while the buttons stay visible. Padding comes after verticalScroll, so it scrolls
            // with the content.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = ContentPadding)
                    .padding(top = ContentPadding, bottom = SmallSpacing),
                verticalArrangement = Arrangement.spacedBy(TextSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Marked as a heading so accessibility services announce the message as the
                // dialog's title.
                Text(
                    text = this@BannerContent.message,
                    modifier = Modifier.fillMaxWidth().semantics { heading() },
                    color = currentTheme().onSurface,
                    textAlign = TextAlign.Center,
                    style = appTypography().titleMedium
                )
                if (caption != null) {
                    Text(
                        text = caption,
                        modifier = Modifier.fillMaxWidth(),
                        color = currentTheme().onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = appTypography().bodyMedium
                    )
                }
                if (actionSlot != null) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(top = MediumSpacing),
                        verticalArrangement = Arrangement.spacedBy(SmallSpacing)
                    ) {
                        // The slot runs with this inner Column as its receiver, so its children
                        // stack with SmallSpacing between them.
                        actionSlot.invoke(this)
                    }
                }
            }
            DialogDivider(Modifier)
            // Without a subtitle there is one full-width title button. Stacked mode puts the title
            // button above the subtitle button with a divider between them.
            if (subtitle == null) {
                DialogButton(title, titleContent, true, titleColor, Modifier.fillMaxWidth())
            } else if (isStacked) {
                DialogButton(title, titleContent, true, titleColor, Modifier.fillMaxWidth())
                DialogDivider(Modifier)
                DialogButton(subtitle, subtitleContent, false, currentTheme().buttonSecondary, Modifier.fillMaxWidth())
            } else {
                // IntrinsicSize.Min makes the row as tall as its tallest button. That lets both
                // fillMaxHeight buttons and the hairline separator match that height. The subtitle
                // button sits on the left and the title button on the right, each taking half the
                // width.
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)
                ) {
                    DialogButton(
                        subtitle,
                        subtitleContent,
                        false,
                        currentTheme().buttonSecondary,
                        Modifier.weight(1f, fill = true).fillMaxHeight()
                    )
                    Spacer(
                        Modifier.width(HairlineThickness).fillMaxHeight().background(currentTheme().divider)
                    )
                    DialogButton(
                        title,
                        titleContent,
                        true,
                        titleColor,
                        Modifier.weight(1f, fill = true).fillMaxHeight()
                    )
                }
            }
        }
    }
}
