/*
 * Draws a row of chips whose selection lives in one nullable MutableState shared with the caller.
 * A null value marks the leading chip as active, and clicking any chip writes straight into that
 * state, so the highlight follows on the next recomposition.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.KeelChip as ChipButton

// "All" chip followed by one chip per snippet category; the selected one mirrors catDelegate.
internal class CategoryChipsLambda(
    private val cats: List<String>,
    private val catDelegate: MutableState<String?>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        // Selected only while no category is stored; a repeated name in cats would highlight two
        // chips at once.
        ChipButton("All", catDelegate.value == null, { clearCategory(catDelegate) })
        cats.forEach { cat ->
            ChipButton(cat, catDelegate.value == cat, { selectCategory(catDelegate, cat) })
        }
    }
    companion object {
        private fun selectCategory(catDelegate: MutableState<String?>, s: String) { catDelegate.value = s }
        private fun clearCategory(catDelegate: MutableState<String?>) { catDelegate.value = null }
    }
}
