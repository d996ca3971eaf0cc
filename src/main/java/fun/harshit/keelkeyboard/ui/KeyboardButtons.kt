/*
 * Supplies the button row for the keyboard status block. An Enable button opens the system
 * input-method settings and is shown only while enabled is false. A Switch keyboard button opens
 * the system input-method picker; it is styled Primary once enabled is true and Tonal before that.
 */
package `fun`.harshit.keelkeyboard.ui

import M.m_2
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.ui.ActionButton
import app.ui.ButtonVariant
import t.W_2

@OptIn(ExperimentalLayoutApi::class)
internal class KeyboardButtons(
    private val enabled: Boolean,
    private val ctx: Context,
) : (W_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: W_2,
        composer: m_2,
        changed: Int,
    ) {
        // Trailing arguments: composer, changed flags, default-argument mask.
        if (!enabled) {
            ActionButton("Enable", { ctx.openImeSettings() }, null, null, null, false, null, null, composer, 6, 252)
        }
        ActionButton(
            "Switch keyboard",
            { ctx.showImePicker() },
            null,
            if (enabled) ButtonVariant.Primary else ButtonVariant.Tonal,
            null,
            false,
            null,
            null,
            composer,
            6,
            244,
        )
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is needed because ctx may not be an Activity, and starting an
         * activity from a non-Activity context requires that flag.
         */
        @JvmStatic
        fun Context.openImeSettings(): Any =
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        /**
         * If the InputMethodManager service lookup yields null, no picker is shown and Unit is
         * returned.
         */
        @JvmStatic
        fun Context.showImePicker(): Any = getSystemService(InputMethodManager::class.java)?.showInputMethodPicker() ?: Unit
    }
}
