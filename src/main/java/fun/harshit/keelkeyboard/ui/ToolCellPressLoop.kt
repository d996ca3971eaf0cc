/*
 * Handles one press cycle inside a pointer-input handler: it waits for a finger, sets down, gives
 * feedback and runs whatever lambda act holds at that moment.
 */
package `fun`.harshit.keelkeyboard.ui

import android.view.View
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import `fun`.harshit.keelkeyboard.ime.KbController

// Fires the action on press; with repeat, keeps firing every 60 ms once held past 380 ms, until release.
internal suspend fun AwaitPointerEventScope.toolCellPressLoop(
    ctl: KbController,
    view: View,
    repeat: Boolean,
    down: MutableState<Boolean>,
    act: State<() -> Unit>,
) {
    awaitFirstDown(requireUnconsumed = false)
    down.value = true
    try {
        ctl.feedback(view, true)
        act.value()
        if (!repeat) {
            waitForUpOrCancellation(PointerEventPass.Main)
        } else {
            // A release within 380 ms makes the block return true and stops it. For a 1 s hold the
            // timeout yields null, so the action fires again roughly every 60 ms. Cancellation
            // also ends the hold, because the block returns true whether or not an up arrives.
            if (withTimeoutOrNull(380L) { waitForUpOrCancellation(PointerEventPass.Main); true } == null) {
                while (true) {
                    act.value()
                    if (withTimeoutOrNull(60L) { waitForUpOrCancellation(PointerEventPass.Main); true } != null) break
                }
            }
        }
    } finally {
        // Runs even when the coroutine is cancelled, so down never stays true.
        down.value = false
    }
}
