package `fun`.harshit.keelkeyboard.ui

import `fun`.harshit.keelkeyboard.ime.KbController
import app.ui.KeyboardCallbacks

/**
 * Routes KeyboardCallbacks messages to the keyboard controller.
 */
internal class ImeSnack(val ctl: KbController) : KeyboardCallbacks {
    /**
     * actionLabel and onAction may be null and are handed to the controller as given.
     */
    override fun say(message: String, actionLabel: String?, onAction: (() -> Unit)?) =
        ctl.say(message, actionLabel, onAction)

    // The duration is ignored; the message goes through say.
    fun sayFor(message: String, actionLabel: String?, durationMs: Long, onAction: (() -> Unit)?) =
        say(message, actionLabel, onAction)

    /**
     * Shows "Undo" as the action label, with onUndo as its action.
     */
    override fun undo(message: String, onUndo: () -> Unit) =
        say(message, "Undo", onUndo)
}
