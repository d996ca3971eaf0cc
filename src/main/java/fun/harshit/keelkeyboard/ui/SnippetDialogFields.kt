/*
 * Draws the shortcut, text and category fields of the snippet dialog. Each field shows the current
 * value of one caller-owned MutableState and writes every edit straight back into it. The values
 * therefore outlive this composable and stay readable by whoever created the states.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.InputField

// Shortcut, text and category fields of the snippet dialog.
internal class SnippetDialogFields(
    private val sc: MutableState<String>,
    private val text: MutableState<String>,
    private val cat: MutableState<String>,
) {

    @Composable
    fun invoke(it: ColumnScope) {
        // Reading the value during composition subscribes this composable, so each write from
        // updateShortcut recomposes it with the new text.
        val scVal = sc.value

        InputField(
            value = scVal,
            onValueChange = { updateShortcut(sc, it) },
            header = "Shortcut",
            placeholder = ";mail",
            singleLine = true,
        )

        val textVal = text.value

        // Only this field is multi-line, with at least 3 lines shown, so snippet text may contain
        // line breaks.
        InputField(
            value = textVal,
            onValueChange = { updateText(text, it) },
            header = "Text",
            minLines = 3,
        )

        val catVal = cat.value

        InputField(
            value = catVal,
            onValueChange = { updateCategory(cat, it) },
            header = "Category",
            singleLine = true,
        )
    }

    /**
     * Stores the text exactly as typed, with no trimming or checks, so an empty or space-padded
     * shortcut is kept.
     */
    private fun updateShortcut(sc: MutableState<String>, s: String) {
        sc.value = s
    }

    private fun updateCategory(cat: MutableState<String>, s: String) {
        cat.value = s
    }

    private fun updateText(text: MutableState<String>, s: String) {
        text.value = s
    }
}
