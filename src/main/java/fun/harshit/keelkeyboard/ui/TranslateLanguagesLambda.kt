/*
 * Shows one chip per entry in TranslateApi.languages and highlights the entry whose code equals
 * the shared state. A click updates that state for the UI and also tries to save the code under
 * the "translate_to" key.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.KeelChip as ChipButton
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.translate.TranslateApi

// One chip per target language; picking one stores it as the translation target.
internal class TranslateLanguagesLambda(
    private val toDelegate: MutableState<String>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        TranslateApi.languages.forEach { (code, name) ->
            ChipButton(
                name,
                toDelegate.value == code,
                { onLanguageSelected(code, scope, toDelegate) },
                contentDescription = "Translate to $name",
            )
        }
    }
    companion object {
        @JvmStatic
        fun onLanguageSelected(code: String, scope: RowScope, to: MutableState<String>): Any {
            to.value = code
            // runCatching swallows storage failures, so the UI selection still changes when saving
            // fails. The click lambda drops the returned Result.
            return runCatching { KbEnv.store.setString("translate_to", code) }
        }
    }
}
