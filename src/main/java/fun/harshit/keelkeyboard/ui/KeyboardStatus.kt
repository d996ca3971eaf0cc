/*
 * Renders the keyboard setup status as a title and a hint, each picked from three states, followed
 * by a row of buttons built by KeyboardButtons. selected is checked before enabled, so a keyboard
 * that is both selected and enabled gets the in-use texts. Only when neither flag holds do the
 * texts ask the user to turn it on. The buttons are wrapped through g_2.c and handed to N_2.a with
 * spacing taken from Spacing.
 */
package `fun`.harshit.keelkeyboard.ui

import J.w1_2
import M.m_2
import U.g_2
import Y.o_2
import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.a_2
import app.ui.AppTheme
import app.ui.Spacing
import t.N_2
import t.l_2
import t.y_2

@OptIn(ExperimentalLayoutApi::class)
internal class KeyboardStatus(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val ctx: Context,
) : (y_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: y_2,
        composer: m_2,
        changed: Int,
    ) {
        // For example, selected=false and enabled=true falls through to the second branch and
        // tells the user to switch to the keyboard.
        val status =
            when {
                selected -> "Keel Keyboard is your keyboard"
                enabled -> "Enabled. Switch to it to start"
                else -> "Turn on Keel Keyboard"
            }
        // Trailing arguments: composer, changed flags, default-argument mask.
        w1_2.b(
            status, null, AppTheme.current.onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTheme.current.typography.titleMedium, composer, 0, 0, 65530,
        )
        // Uses the same branch order as status, so the title and the hint always describe the same
        // state.
        val hint =
            when {
                selected -> "Open any app and tap a text field. Use the globe key to go back to your other keyboard."
                enabled -> "Pick Keel Keyboard in the keyboard switcher."
                else -> "Android needs you to switch it on once: Settings, keyboards, Keel Keyboard."
            }
        w1_2.b(
            hint,
            a_2.n(o_2.Companion, 0f, Spacing.spacingNone.value, 0f, 0f, 13),
            AppTheme.current.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTheme.current.typography.bodyMedium,
            composer,
            0,
            0,
            65528,
        )
        // Only enabled and ctx reach KeyboardButtons, so selected has no effect on which buttons
        // appear.
        N_2.a(
            a_2.n(o_2.Companion, 0f, Spacing.spacingMedium.value, 0f, 0f, 13),
            l_2.g(Spacing.spacingLarge.value),
            null,
            0,
            0,
            null,
            g_2.c(990612436, KeyboardButtons(enabled, ctx), composer),
            composer,
            1572864,
            60,
        )
    }
}
