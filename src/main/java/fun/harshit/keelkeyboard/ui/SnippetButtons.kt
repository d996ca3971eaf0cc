/*
 * Supplies the snippet action buttons. Add calls setAdding with true on the adding flag. Import
 * passes JSON, plain-text and any-file MIME types to snipIn.a. Export passes a fixed file name to
 * snipOut.a and is enabled only while readSnippets(snippets) is non-empty, a check made on each
 * render.
 */
package `fun`.harshit.keelkeyboard.ui

import M.f0_2
import M.g1_2
import M.m_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import c.e_2
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.ui.ActionButton
import app.ui.ButtonVariant
import app.ui.iconOverride as cachedIcon
import t.W_2

@OptIn(ExperimentalLayoutApi::class)
internal class SnippetButtons(
    private val snipIn: e_2,
    private val snipOut: e_2,
    private val adding: f0_2,
    private val snippets: g1_2,
) : (W_2, m_2, Int) -> Unit {
    /**
     * The Add icon comes from cachedIcon("Add") when that returns a value, and falls back to
     * Icons.Rounded.Add when it returns null.
     */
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
        // The enabled argument is evaluated during rendering, so with no snippets the Export
        // button is disabled rather than hidden.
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

    /**
     * Only ever sets the flag to true; nothing in this class sets it back to false.
     */
    private fun showAddDialog(adding: f0_2) {
        setAdding(adding, true)
    }

    companion object {
        @JvmStatic
        fun openSnippetImport(snipIn: e_2): Any = snipIn.a(arrayOf("application/json", "text/plain", "*/*"))

        /**
         * keel-snippets.json is the only value passed to snipOut.a, so every export starts from
         * the same name.
         */
        @JvmStatic
        fun exportSnippets(snipOut: e_2): Any = snipOut.a("keel-snippets.json")
    }
}
