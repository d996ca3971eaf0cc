/*
 * Renders the crash-report block inside a composable scope. A warning comes first when
 * CrashGuard.safeMode() returns true. Then comes either a no-crash message or the stored crash
 * text with a clear button. Clearing goes through onClearCrash, which erases the record with
 * CrashGuard.clear and then raises the value held in tick by one.
 */
package `fun`.harshit.keelkeyboard.ui

import J.w1_2
import M.d0_2
import M.m_2
import Y.o_2
import android.content.Context
import androidx.compose.foundation.layout.a_2
import app.ui.ActionButton
import app.ui.AppTheme
import app.ui.ButtonVariant
import app.ui.Spacing
import `fun`.harshit.keelkeyboard.ime.CrashGuard
import t.y_2

/**
 * crash is the recorded report text, or null when there is none; tick is never read during
 * rendering and is only handed to onClearCrash.
 */
internal class CrashReportSection(
    private val crash: String?,
    private val ctx: Context,
    private val tick: d0_2,
) : (y_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: y_2,
        composer: m_2,
        changed: Int,
    ) {
        // Trailing arguments: composer, changed flags, default-argument mask.
        if (CrashGuard.safeMode()) {
            // This check does not depend on crash, so the warning can appear above either branch
            // below.
            w1_2.b(
                "Safe mode is on after repeated crashes: effects, glide, composing and autofill chips are off for a few minutes.",
                null, AppTheme.current.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTheme.current.typography.bodyMedium, composer, 6, 0, 65530,
            )
        }
        if (crash == null) {
            w1_2.b(
                "No crash recorded.", null, AppTheme.current.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, AppTheme.current.typography.bodyMedium, composer, 6, 0, 65530,
            )
        } else {
            w1_2.b(
                y2.o_2.X(1500, crash), null, AppTheme.current.muted, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, AppTheme.current.typography.bodyMedium, composer, 0, 0, 65530,
            )
            // The clear button exists only when a report is present; its click lambda captures ctx
            // and tick from the constructor.
            ActionButton(
                "Clear report",
                { onClearCrash(ctx, tick) },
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
        }
    }

    companion object {
        @JvmStatic
        fun onClearCrash(
            ctx: Context,
            tick: d0_2,
        ): Any {
            CrashGuard.clear(ctx)
            // Reads the current tick value and writes it back plus one, so 4 becomes 5; this runs
            // after the record has been cleared.
            setTick(tick, readTick(tick) + 1)
            // Unit is returned as Any so the function can serve directly as the click lambda's
            // result.
            return Unit
        }
    }
}
