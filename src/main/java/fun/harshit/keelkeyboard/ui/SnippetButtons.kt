package `fun`.harshit.keelkeyboard.ui

import M.f0_2
import M.g1_2
import M.m_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import c.e_2
import design.ActionButton
import app.ui.ButtonVariant
import design.cachedIcon
import t.W_2

internal class SnippetButtons(
    private val snipIn: e_2,
    private val snipOut: e_2,
    private val adding: f0_2,
    private val snippets: g1_2,
) : (W_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: W_2,
        composer: m_2,
        changed: Int,
    ) {
        // Trailing arguments: composer, changed flags, default-argument mask.
        ActionButton(
            "Add snippet",
            { showAddDialog(adding) },
            null,
            null,
            null,
            false,
            null,
            cachedIcon("Add") ?: Icons.Rounded.Add,
            composer,
            54,
            124,
        )
        ActionButton(
            "Import",
            { openSnippetImport(snipIn) },
            null,
            ButtonVariant.Tonal,
            null,
            false,
            null,
            null,
            composer,
            3078,
            244,
        )
        ActionButton(
            "Export",
            { exportSnippets(snipOut) },
            null,
            ButtonVariant.Tonal,
            null,
            readSnippets(snippets).isNotEmpty(),
            null,
            null,
            composer,
            3078,
            212,
        )
    }

    private fun showAddDialog(adding: f0_2) {
        // This only raises the adding flag. No snippet is created here.
        setAdding(adding, true)
    }

    private fun openSnippetImport(snipIn: e_2) {
        snipIn.a(arrayOf("application/json", "text/plain", "*/*"))
    }

    private fun exportSnippets(snipOut: e_2) {
        // "keel-snippets.json" is the suggested name handed to the save launcher.
        snipOut.a("keel-snippets.json")
    }
}
