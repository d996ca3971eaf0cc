/*
 * Renders one entry of a lazy snippet list as a tappable card, looking the snippet up by index in
 * the captured list. The card shows the snippet's shortcut, its category and a short preview of
 * its text. A tap passes the expanded text to the controller's typing object first, and only then
 * closes the panel through the same controller.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.AppShapes
import app.ui.AppTheme
import app.ui.Dimens
import app.ui.Spacing
import app.ui.clickableWith
import `fun`.harshit.keelkeyboard.ime.KbController
import `fun`.harshit.keelkeyboard.snippets.Snippet
import `fun`.harshit.keelkeyboard.snippets.SnippetStore

// One snippet row; tapping it types the expanded snippet and closes the panel.
class SnippetItemContent(
    private val items: List<Snippet>,
    private val ctl: KbController,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list, so items must be the same list the lazy list was
        // sized from; a stale or shorter list throws IndexOutOfBoundsException here.
        val item = items[index]
        // clickableWith sits before background and padding in the chain, so the tap target covers
        // the whole card including its padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWith(
                    onClick = {
                        ctl.typing.insert(SnippetStore.expand(item.text))
                        ctl.closePanel()
                    },
                    shape = AppShapes.item,
                    pressedScale = 0.985f,
                )
                .background(AppTheme.cardColor, AppShapes.item)
                .heightIn(min = Dimens.rowMinHeight)
                .padding(horizontal = Spacing.spacingMedium, vertical = Spacing.spacingLarge),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f lets the shortcut take all spare width, pushing the category label to
                // the row's end.
                Text(
                    item.shortcut,
                    Modifier.weight(1f),
                    style = AppTheme.typography.shortcut,
                    color = AppTheme.accentColor,
                )
                Text(item.category, style = AppTheme.typography.category, color = AppTheme.mutedColor)
            }
            // The preview shows the raw stored text, not the expanded form, so it can differ from
            // what a tap types; long text is cut to two lines with an ellipsis.
            Text(
                item.text,
                style = AppTheme.typography.body,
                color = AppTheme.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
