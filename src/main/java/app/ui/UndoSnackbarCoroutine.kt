/*
 * Shows a snackbar on the host's state: with no action label, a short plain message appears; with
 * a label, it waits up to five seconds and runs onAction only when the action is tapped.
 */
package app.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun UndoSnackbarCoroutine(
    message: String?,
    host: UndoState,
    text: String,
    onAction: (() -> Unit)?,
) {
    if (message == null) {
        host.snackbarHostState.showSnackbar(message = text, duration = SnackbarDuration.Short)
        return
    }
    // A timeout yields null, so onAction is skipped.
    val result = withTimeoutOrNull(5_000L) {
        host.snackbarHostState.showSnackbar(message = text, actionLabel = message)
    }
    if (result == SnackbarResult.ActionPerformed) onAction?.invoke()
}
