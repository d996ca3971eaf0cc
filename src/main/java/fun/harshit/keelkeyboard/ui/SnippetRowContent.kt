/*
 * Shows one snippet as a row wrapped in UndoSnackbar. The undoable action removes the snippet from
 * KbEnv.snippets by its shortcut, and its undo puts the same Snippet object back. Tapping the row
 * sets editing.value to the snippet. All three callbacks capture snippet, so rebuilding them when
 * f(snippet) reports a change keeps them from acting on a previous snippet.
 */
package `fun`.harshit.keelkeyboard.ui

import M.f0_2
import M.l_2
import M.m_2
import M.q_2
import Y.o_2
import androidx.compose.foundation.a_2
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.snippets.Snippet
import t.y_2
import app.ui.ActionRow
import app.ui.AppTheme
import app.ui.FilledIcons
import app.ui.UndoSnackbarHost.UndoSnackbar
import app.ui.SwipeAction as UndoableAction
import app.ui.rowShape

/** One snippet in the settings list; removing it can be undone, tapping it opens the editor. */
internal class SnippetRowContent(private val snippet: Snippet, private val editing: f0_2) : (y_2, m_2, Int) -> Unit {
    override operator fun invoke(
        p1: y_2,
        p2: m_2,
        p3: Int
    ) {
        // Nothing changed since the last composition: keep what is already shown.
        if ((p3 and 0x11) == 16) {
            val composer = p2 as q_2
            if (composer.x()) {
                composer.L()
                return
            }
        }
        val icon = FilledIcons.deleteIcon()
        val color = AppTheme.current().textColor
        val composer = p2 as q_2

        // Both callbacks are rebuilt only when the snippet changes.
        composer.R(-668006649)
        val snippetChanged = composer.f(snippet)
        var onDelete = composer.G()
        if (snippetChanged || onDelete === l_2.b) {
            // Removal is keyed by snippet.shortcut, while the undo below re-adds the whole Snippet
            // captured here, text and category included.
            val delete: () -> Unit = { KbEnv.snippets.remove(snippet.shortcut) }
            onDelete = delete
            composer.b0(onDelete)
        }
        composer.p(false)

        composer.R(-668004805)
        val snippetChangedForUndo = composer.f(snippet)
        var onUndo = composer.G()
        if (snippetChangedForUndo || onUndo === l_2.b) {
            val undo: () -> Unit = { KbEnv.snippets.put(snippet) }
            onUndo = undo
            composer.b0(onUndo)
        }
        composer.p(false)

        // The action gets the delete icon, the theme text colour, the delete callback, the message
        // "Snippet deleted" and the undo callback; the row itself is drawn by the lambda below.
        UndoSnackbar(
            null, null,
            UndoableAction(icon, color, onDelete as () -> Unit, "Snippet deleted", onUndo as () -> Unit),
            false,
            U.g_2.c(1830874065, { rowComposer: m_2, rowFlags: Int ->
                if ((rowFlags and 3) == 2 && (rowComposer as q_2).x()) {
                    (rowComposer as q_2).L()
                } else {
                    val shortcut = snippet.shortcut
                    val rowModifier = a_2.a(o_2.Companion, AppTheme.current().primaryColor, rowShape())
                    // The subtitle starts with the category and ": ", for example "Work: ",
                    // followed by the snippet text after v_2.p turns each newline into a space and
                    // X is applied with 80.
                    val subtitle = "${snippet.category}: ${y2.o_2.X(80, y2.v_2.p(snippet.text, '\n', ' '))}"
                    val row = rowComposer as q_2
                    row.R(729507344)
                    val changed = row.f(snippet)
                    var onClick = row.G()
                    if (changed || onClick === l_2.b) {
                        // A tap only sets editing.value to this snippet; the row does nothing else
                        // on click.
                        val edit: () -> Unit = { editing.value = snippet }
                        onClick = edit
                        row.b0(onClick)
                    }
                    row.p(false)
                    ActionRow(shortcut, rowModifier, subtitle, null, null, onClick as () -> Unit, false, true, row, 12582912, 88)
                }
            }, composer),
            composer, 24576,
        )
    }
}
