/*
 * Runs the system speech recogniser as a short-lived activity and passes its outcome to
 * VoiceBridge. onCreate builds the recognition intent and launches it at once. The result callback
 * delivers the first transcript and finishes the activity. A failed launch reports an error and
 * finishes instead.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

class VoiceActivity : ComponentActivity() {
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts.
     */
    private val launcher =
        registerForActivityResult(StartActivityForResult()) { res -> handleSpeechResult(this, res) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var locale = intent.getStringExtra("locale").orEmpty()
        // Bare "hi" and "en" become India-region tags. Any other value passes through unchanged,
        // and an empty one adds no language extra.
        locale = when (locale) {
            "hi" -> "hi-IN"
            "en" -> "en-IN"
            else -> locale
        }
        val si = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        if (locale.isNotEmpty()) si.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale)
        try {
            launcher.launch(si)
        } catch (e: ActivityNotFoundException) {
            VoiceBridge.fail("No speech recogniser on this phone")
            finish()
        } catch (e: Exception) {
            VoiceBridge.fail("Voice typing could not start")
            finish()
        }
    }

    companion object {
        private fun handleSpeechResult(activity: VoiceActivity, result: ActivityResult) {
            val text = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
            if (!text.isNullOrBlank()) VoiceBridge.deliver(text.trim())
            activity.finish()
        }
    }
}
