/*
 * Renders one switch per available layout, then an import button and a text describing the layout
 * file format. Each switch is on when the layout's id is in KbSettings.enabledLayouts(). Toggling
 * a switch calls setLayoutEnabled, which builds a new id list and saves it comma-joined under the
 * layouts key. The import button passes a list of MIME types to layoutIn.a through
 * openLayoutPicker.
 */
package `fun`.harshit.keelkeyboard.ui

import J.w1_2
import M.m_2
import Y.o_2
import androidx.compose.foundation.layout.a_2
import c.e_2
import app.ui.ActionButton
import app.ui.AppTheme
import app.ui.ButtonVariant
import app.ui.Spacing
import app.ui.SwitchRow
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.ime.KbLayout
import t.y_2

internal class LayoutSection(
    private val layouts: List<KbLayout>,
    private val layoutIn: e_2,
) : (y_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: y_2,
        composer: m_2,
        changed: Int,
    ) {
        // Read once per render and captured by every switch lambda in this pass, so each toggle
        // computes from this snapshot.
        val enabled = KbSettings.enabledLayouts()
        // Trailing arguments: composer, changed flags, default-argument mask.
        for (l in layouts) {
            SwitchRow(
                l.name,
                l.id in enabled,
                { setLayoutEnabled(enabled, l, it) },
                null,
                l.id,
                false,
                composer,
                0,
                40,
            )
        }
        ActionButton(
            "Import layout file",
            { openLayoutPicker(layoutIn) },
            a_2.n(o_2.Companion, 0f, Spacing.spacingLarge.value, 0f, 0f, 13),
            ButtonVariant.Tonal,
            null,
            false,
            null,
            null,
            composer,
            3078,
            240,
        )
        w1_2.b(
            "A layout is a JSON file: id, name, locale, script, pages.main with rows such as \"q w e r t y u i o p\" and tokens like {shift:1.5} {del:1.5} {space:4} {enter:1.5} {lang} {page.sym1:1.5}; optional alternates and a shift page.",
            a_2.n(o_2.Companion, 0f, Spacing.spacingLarge.value, 0f, 0f, 13),
            AppTheme.current.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTheme.current.typography.bodyMedium,
            composer,
            6,
            0,
            65528,
        )
    }

    companion object {
        @JvmStatic
        fun setLayoutEnabled(
            enabled: List<String>,
            l: KbLayout,
            on: Boolean,
        ): Any {
            // Turning a layout on appends l.id without checking for duplicates, while turning it
            // off removes its first occurrence; for example, [en, fr] minus fr gives [en].
            val next = if (on) enabled + l.id else enabled - l.id
            // An empty result is never saved, so the last enabled layout cannot be switched off:
            // [en] minus en leaves the setting as it was.
            if (next.isNotEmpty()) KbSettings.set("layouts", e2.p_2.i0(next).joinToString(","))
            return Unit
        }

        @JvmStatic
        fun openLayoutPicker(layoutIn: e_2): Any = layoutIn.a(arrayOf("application/json", "text/plain", "*/*"))
    }
}
