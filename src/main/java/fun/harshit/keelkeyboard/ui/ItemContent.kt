/*
 * Draws one snippet row of a lazy list. invoke takes the item index, looks up that snippet in
 * items, and wraps SnippetRowContent in a padded SettingsSection. The editing state is passed down
 * unchanged, so the row and every other holder of that state see the same snippet under edit.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.SettingsSection
import M.WrappedComposer
import M.f0_2
import androidx.compose.runtime.currentComposer
import app.ui.Spacing
import `fun`.harshit.keelkeyboard.snippets.Snippet

// Lazy list item: one section per snippet.
class ItemContent(
    private val items: List<Snippet>,
    private val editing: MutableState<Snippet?>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items, so the lazy list must take
        // its count from this same list.
        val snippet = items[index]

        SettingsSection(
            Modifier.padding(horizontal = Spacing.spacingSmall, vertical = Spacing.spacingItem),
            0.dp,
        ) {
            SnippetRowContent(snippet, f0_2.of(editing))(this, WrappedComposer.of(currentComposer), 0)
        }
    }
}
