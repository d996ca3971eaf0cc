/*
 * Builds one settings list item holding three titled groups (your data, backup and restore,
 * privacy), then a version footer and a bottom spacer. The clips state and the two confirmation
 * flags are not read or written here; they are only handed on to ClipsAndWordsContent inside the
 * data group. The Back up and Restore buttons call the companion helpers, which launch the two
 * activity result launchers given to the constructor. Those launchers must already be registered
 * by the caller, and their results go to the callbacks given at registration, not to this class.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.KeelButton as AppButton
import app.ui.AppTheme
import app.ui.ButtonVariant
import app.ui.Section as SectionHeader
import app.ui.SettingsSection
import app.ui.Spacing
import app.ui.VersionFooter
import M.WrappedComposer
import M.f0_2
import M.g1_2
import androidx.compose.runtime.currentComposer

// Settings list item with the data, backup and privacy sections.
internal class DataSettingsSection(
    private val clips: State<*>,
    private val confirmClips: MutableState<Boolean>,
    private val confirmWords: MutableState<Boolean>,
    private val backupOut: ActivityResultLauncher<String>,
    private val backupIn: ActivityResultLauncher<Array<String>>,
) {
    /**
     * All groups share one SettingsSection padded by the small horizontal spacing. Each
     * SectionHeader gets a title, a Modifier, an optional description and two false flags, and its
     * trailing lambda is the group body. The data body builds ClipsAndWordsContent from the
     * wrapped states and then calls it with the section scope, the wrapped current composer and 0.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun invoke(
            it: LazyItemScope,
    ) {SettingsSection(Modifier.padding(horizontal = Spacing.spacingSmall), 0.dp) {SectionHeader(
                    "Your data",
                    Modifier,
                    "Clips, snippets and learned words are encrypted with a key " +
                        "that never leaves this phone's secure storage.",
                    false,
                    false,
                ) {ClipsAndWordsContent(g1_2.of(clips), f0_2.of(confirmClips), f0_2.of(confirmWords))(this, WrappedComposer.of(currentComposer), 0)}

                // The description tells users what the file holds. It is fixed text, and nothing
                // here checks it against what the backup really writes.
                SectionHeader(
                    "Backup and restore",
                    Modifier,
                    "Settings and snippets, as a JSON file you keep. Clipboard " +
                        "history and learned words are not included.",
                    false,
                    false,
                ) {
                    // FlowRow moves the second button onto a new line when the width is too
                    // narrow, and keeps spacingGap between the buttons.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.spacingGap)) {
                        // Tapping passes a suggested file name to backupOut through
                        // launchBackupSave.
                        AppButton(
                            "Back up",
                            { launchBackupSave(backupOut) },
                            variant = ButtonVariant.Tonal,
                        )
                        // Tapping passes a list of MIME types to backupIn through
                        // launchBackupPick.
                        AppButton(
                            "Restore",
                            { launchBackupPick(backupIn) },
                            variant = ButtonVariant.Tonal,
                        )
                    }
                }

                // The description is null here, so only the body text explains the privacy terms.
                SectionHeader(
                    "Privacy",
                    Modifier,
                    null,
                    false,
                    false,
                ) {Text(
                        text = "Keel has no internet permission, no analytics and no ads. Text " +
                            "is processed on this device. Learning and clipboard history can be " +
                            "turned off in Settings, and each clip can be deleted separately.",
                    )}
                // Placed after the last group with medium top padding; its third argument is null.
                VersionFooter(
                    Modifier.padding(top = Spacing.spacingMedium),
                    "Nothing you type leaves this phone.",
                    null,
                )

                // Visually end the tab
            Spacer(Modifier.height(AppTheme.current.dimens.bottomSpace))
        }
    }

    companion object {
        @JvmStatic
        fun launchBackupSave(backupOut: ActivityResultLauncher<String>): Any = backupOut.launch("keel-keyboard-backup.json")

        @JvmStatic
        fun launchBackupPick(backupIn: ActivityResultLauncher<Array<String>>): Any =
            backupIn.launch(arrayOf("application/json", "text/plain", "*/*"))
    }
}
