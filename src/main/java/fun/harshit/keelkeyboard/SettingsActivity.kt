/*
 * Shows the keyboard's settings in Compose inside the app theme. It hands the screen a
 * KeyboardCallbacks object through LocalKeyboard, so nested rows can post messages. Those messages
 * go to one SnackbarHostState, which ToolbarContainer shows in the Scaffold's snackbar slot.
 * KbEnv.ensureModel() runs before the content is set.
 */
package `fun`.harshit.keelkeyboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.AppTheme
import app.ui.ToolbarContainer
import app.ui.KeyboardCallbacks
import app.ui.LocalKeyboard
import app.ui.UndoSnackbarCoroutine
import app.ui.UndoState
import `fun`.harshit.keelkeyboard.ui.SettingsScreen
import kotlinx.coroutines.launch

/** The launcher screen: the keyboard's settings, with messages shown as a snackbar. */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KbEnv.ensureModel()
        setContent {
            AppTheme {
                val host = remember { SnackbarHostState() }
                val scope = rememberCoroutineScope()
                // Remembered so the callbacks object and its UndoState stay the same across
                // recompositions; both share the host and scope created just above.
                val callbacks = remember {
                    val undo = UndoState(host, scope)
                    object : KeyboardCallbacks {
                        override fun say(text: String, lang: String?, onDone: (() -> Unit)?) {
                            // Each message runs in its own coroutine on the composition's scope,
                            // so it is cancelled when the activity's content leaves composition.
                            scope.launch { UndoSnackbarCoroutine(lang, undo, text, onDone) }
                        }

                        // undo is say with the tool name as the text and "Undo" as the second
                        // argument.
                        override fun undo(tool: String, onDone: () -> Unit) = say(tool, "Undo", onDone)
                    }
                }
                CompositionLocalProvider(LocalKeyboard provides callbacks) {
                    Scaffold(snackbarHost = { ToolbarContainer(host, Modifier) }, containerColor = AppTheme.current.background) { pad ->
                        Box(Modifier.padding(pad)) { SettingsScreen() }
                    }
                }
            }
        }
    }
}
