/*
 * Wraps SnippetButtons in a lambda through g_2.c and passes it to N_2.a, with Spacing.spacingLarge
 * as the gap between items. All four constructor values are forwarded unchanged.
 */
package `fun`.harshit.keelkeyboard.ui

import M.f0_2
import M.g1_2
import M.m_2
import U.g_2
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import c.e_2
import app.ui.Spacing
import t.N_2
import t.l_2
import t.y_2

/**
 * Holds these values only to pass them down to SnippetButtons; none of them is read here.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class SnippetSection(
    private val snipIn: e_2,
    private val snipOut: e_2,
    private val adding: f0_2,
    private val snippets: g1_2,
) : (y_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: y_2,
        composer: m_2,
        changed: Int,
    ) {
        // Trailing arguments: composer, changed flags, default-argument mask.
        N_2.a(
            null,
            l_2.g(Spacing.spacingLarge.value),
            null,
            0,
            0,
            null,
            g_2.c(-1148331204, SnippetButtons(snipIn, snipOut, adding, snippets), composer),
            composer,
            1572864,
            61,
        )
    }
}
