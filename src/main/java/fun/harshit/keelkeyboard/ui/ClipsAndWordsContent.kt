/*
 * Draws the privacy part of the settings page: a storage warning when KbEnv.encryptionOk is false,
 * then one row for clipboard history and one for learned words. Each row has a Danger button whose
 * tap only sets its confirmation flag (confirmClips or confirmWords) to true, so nothing is
 * deleted here. The clip count is read from clips.value, and the word count from
 * KbEnv.learnedCount(), on each run of invoke.
 */
package `fun`.harshit.keelkeyboard.ui

import J.w1_2
import M.f0_2
import M.g1_2
import M.l_2
import M.m_2
import M.q_2
import Y.o_2
import androidx.compose.foundation.layout.a_2
import `fun`.harshit.keelkeyboard.KbEnv
import t.y_2
import app.ui.ActionButton
import app.ui.ActionRow
import app.ui.AppTheme
import app.ui.ButtonVariant
import app.ui.Spacing

/** Privacy block: storage warning, clipboard history and learned words, each with a button that asks to clear it. */
internal class ClipsAndWordsContent(
private val clips: g1_2,
private val confirmClips: f0_2,
private val confirmWords: f0_2
) : (y_2, m_2, Int) -> Unit {
    override operator fun invoke(
        c: y_2,
        m: m_2,
        i: Int
    ) {
        // Nothing changed since the last composition: keep what is already shown.
        if ((i and 0x11) == 16) {
            val composer = m as q_2
            if (composer.x()) {
                composer.L()
                return
            }
        }
        val composer = m as q_2
        composer.R(729519207)
        // The warning is drawn only when encryption is not available, with Spacing.spacingLarge as
        // its padding.
        if (!KbEnv.encryptionOk) {
            val typography = AppTheme.current().typography
            val color = AppTheme.current().textColor
            w1_2.b(
                "This phone's secure key store is not working, so history and learned words are kept in memory only and are lost when the keyboard restarts.",
                a_2.n(o_2.Companion, 0f, 0f, 0f, Spacing.spacingLarge.value, 7), color, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.body, composer, 6, 0, 65528,
            )
        }
        // Both paths reach this line, so the R call above is matched by this p call whether or not
        // the warning was drawn.
        composer.p(false)

        // The subtitle counts the entries in clips.value, so three stored clips read "3 saved";
        // the cast throws if the value is not a List.
        ActionRow(
            "Clipboard history", null, "${(clips.value as List<*>).size} saved", null,
            U.g_2.c(-1730027222, { buttonComposer: m_2, buttonFlags: Int ->
                if ((buttonFlags and 3) == 2 && (buttonComposer as q_2).x()) {
                    (buttonComposer as q_2).L()
                } else {
                    val button = buttonComposer as q_2
                    button.R(1021213655)
                    var onClear = button.G()
                    // A new confirm lambda is built only when G returns the l_2.b marker, and that
                    // lambda is passed to b0; otherwise the value G returned is used.
                    if (onClear === l_2.b) {
                        val confirm: () -> Unit = { confirmClips.value = true }
                        onClear = confirm
                        button.b0(onClear)
                    }
                    button.p(false)
                    // Whether the history has any entries is passed to the button, so an empty
                    // list gives false here.
                    ActionButton(
                        "Clear", onClear as () -> Unit, null, ButtonVariant.Danger, null,
                        (clips.value as List<*>).isNotEmpty(), null, null, button, 3126, 212,
                    )
                }
            }, composer),
            null, false, false, composer, 24582, 234,)

        // This row follows the same pattern as the clipboard row, but its count comes from
        // KbEnv.learnedCount(), so 12 gives "12 words learned from your typing".
        ActionRow(
            "Learned words", null, "${KbEnv.learnedCount()} words learned from your typing", null,
            U.g_2.c(-938360685, { buttonComposer: m_2, buttonFlags: Int ->
                if ((buttonFlags and 3) == 2 && (buttonComposer as q_2).x()) {
                    (buttonComposer as q_2).L()
                } else {
                    val button = buttonComposer as q_2
                    button.R(1021221335)
                    var onForget = button.G()
                    if (onForget === l_2.b) {
                        val confirm: () -> Unit = { confirmWords.value = true }
                        onForget = confirm
                        button.b0(onForget)
                    }
                    button.p(false)
                    ActionButton("Forget", onForget as () -> Unit, null, ButtonVariant.Danger, null, false, null, null, button, 3126, 244)
                }
            }, composer),
            null, false, false, composer, 24582, 234,
        )
    }
}
