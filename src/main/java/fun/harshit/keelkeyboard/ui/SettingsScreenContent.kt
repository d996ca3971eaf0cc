/*
 * Lays out the settings page body inside one SettingsSection. The order is fixed: the keyboard
 * status card, a test input bound to tryText, then the headers Look, one per SECTIONS entry,
 * Toolbar buttons, Keyboard health, Layouts and Snippets. Most constructor values are only handed
 * on to KeyboardStatus, CrashReportSection, LayoutSection and SnippetSection. The two exceptions
 * are tryText, which the test field reads and writes, and tick, whose value decides when the last
 * crash report is read again.
 */
package `fun`.harshit.keelkeyboard.ui

import M.d0_2
import M.f0_2
import M.g1_2
import M.l_2
import M.m_2
import M.q_2
import Y.o_2
import android.content.Context
import androidx.compose.foundation.layout.a_2
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.ime.CrashGuard
import `fun`.harshit.keelkeyboard.ime.KbLayout
import t.y_2
import app.ui.ContentContainer
import app.ui.InputField
import app.ui.SectionHeader
import app.ui.SettingsSection
import app.ui.Spacing

/** The health header's line: the version, whether the word list is loaded, whether storage is encrypted. */
internal fun healthLine() =
    "Version 0.3.1. Word list ${if (KbEnv.modelReady) "loaded" else "loading"}, storage ${if (KbEnv.encryptionOk) "encrypted" else "memory only"}."

/** Body of the settings page: a padded column with the test field and every settings section. */
internal class SettingsScreenContent(
private val selected: Boolean,
private val enabled: Boolean,
private val ctx: Context,
private val tryText: f0_2,
private val tick: d0_2,
private val layouts: List<KbLayout>,
private val layoutIn: c.e_2,
private val snipIn: c.e_2,
private val snipOut: c.e_2,
private val adding: f0_2,
private val snippets: g1_2
) : (u.c_2, m_2, Int) -> Unit {
    override operator fun invoke(
        c: u.c_2,
        m: m_2,
        flags: Int
    ) {
        // Nothing changed since the last composition: keep what is already shown.
        if ((flags and 0x11) == 16) {
            val composer = m as q_2
            if (composer.x()) {
                composer.L()
                return
            }
        }
        // Everything below is drawn inside the lambda given to SettingsSection, padded by
        // Spacing.spacingSmall.
        SettingsSection(a_2.l(o_2.Companion, Spacing.spacingSmall.value, 0f, 2), 0f, U.g_2.c(-1349731055, { _: y_2, inner: m_2, innerFlags: Int ->
            if ((innerFlags and 0x11) == 16 && (inner as q_2).x()) {
                (inner as q_2).L()
            } else {
                ContentContainer(null, null, U.g_2.c(926607855, KeyboardStatus(selected, enabled, ctx), inner), inner, 384, 3)

                // The field shows tryText.value as a String and writes each edit straight back to
                // tryText through the callback below.
                val typed = tryText.value as String
                val composer = inner as q_2
                // The text change callback is remembered once and reused on every recomposition.
                composer.R(-668172174)
                var onValueChange = composer.G()
                if (onValueChange === l_2.b) {
                    val update: (String) -> Unit = { tryText.value = it }
                    onValueChange = update
                    composer.b0(onValueChange)
                }
                composer.p(false)
                InputField(
                    typed, onValueChange as (String) -> Unit,
                    a_2.n(o_2.Companion, 0f, Spacing.spacingMedium.value, 0f, 0f, 13),
                    "Try it here", "Type something", null, null, null, false, 3, 0, null, null, null, false, false, false,
                    null, false, false, false, null, composer, 805334064, 0, 0, 4193760,
                )

                SectionHeader("Look", null, "Colours, corner radius and fonts follow the Keel launcher theme, including custom themes.", false, false, ComposableSingletons.SettingsScreen.themePreview, composer, 196998)

                composer.R(-668146894)
                // Each SECTIONS entry is destructured into title, subtitle and items and becomes
                // one SectionHeader wrapping SettingRows(items), in list order. An empty list puts
                // nothing between the Look and Toolbar buttons headers.
                for ((title, subtitle, items) in SECTIONS) {
                    SectionHeader(title, null, subtitle, false, false, U.g_2.c(-1446941768, SettingRows(items), composer), composer, 196608)
                }
                composer.p(false)

                SectionHeader("Toolbar buttons", null, "Hide the ones you never use", false, false, ComposableSingletons.SettingsScreen.toolbarSwitches, composer, 196998)

                // The last crash report is read again whenever the tick counter changes.
                val health = tick.value
                composer.R(-668117688)
                // CrashGuard.last(ctx) runs only when d(health) returns true or G returns l_2.b;
                // otherwise the report read earlier is reused, and either way it may be null.
                val tickChanged = composer.d(health)
                var lastCrash = composer.G()
                if (tickChanged || lastCrash === l_2.b) {
                    lastCrash = CrashGuard.last(ctx)
                    composer.b0(lastCrash)
                }
                val crash = lastCrash as String?
                composer.p(false)
                // healthLine() is rebuilt on each pass: with modelReady true and encryptionOk
                // false it reads "Version 0.3.1. Word list loaded, storage memory only." The crash
                // text, ctx and tick go to CrashReportSection.
                SectionHeader("Keyboard health", null, healthLine(), false, false,
                    U.g_2.c(305031039, CrashReportSection(crash, ctx, tick), composer), composer, 196614)

                SectionHeader("Layouts", null, "Layouts in the language switch (globe key). English also covers Hinglish: type Hindi in Latin letters.", false, false,
                    U.g_2.c(1447378624, LayoutSection(layouts, layoutIn), composer), composer, 196998)

                // snipIn, snipOut, adding and snippets are passed through to SnippetSection
                // unread; this method uses none of them itself.
                SectionHeader("Snippets", null, "Type a shortcut such as ;mail and a space to insert its text. {date}, {time} and {day} are filled in.", false, false,
                    U.g_2.c(-1705241087, SnippetSection(snipIn, snipOut, adding, snippets), composer), composer, 196998)
            }
        }, m), m, 384)
    }
}
