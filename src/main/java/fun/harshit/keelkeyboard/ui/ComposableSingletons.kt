/*
 * Holds composable lambdas as single shared values for the keyboard panels and the settings
 * screen, so each piece of content is created once and reused. The toolbar switches read the
 * comma-separated "toolbarHidden" setting on every composition, show one switch per tool, and
 * write the setting back through toggleToolbarItem. The theme preview lays out a row of preview
 * keys spelling "KEEL" plus an enter key. The privacy card wraps the privacy text in a container.
 */
package `fun`.harshit.keelkeyboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.AppTheme
import app.ui.FilledIcons
import app.ui.KeelIcon as IconLabel
import app.ui.IconSizes
import app.ui.IconsKt
import app.ui.TopBar as KeyboardScreen
import app.ui.EmptyState
import app.ui.ContentContainer
import app.ui.ToggleRow as SwitchRow
import app.ui.Spacing
import app.ui.ThemeAccess
import `fun`.harshit.keelkeyboard.data.KbSettings

internal object ComposableSingletons {
  internal object Panels {
    /**
     * An empty row content slot that draws nothing.
     */
    internal val emptyRow: (@Composable RowScope.() -> Unit) = {}

    internal val recentEmojiLabel: (@Composable () -> Unit) =
      @Composable {
        val icons = FilledIcons.registry
          // Falls back to the default icon when "Clock" isn't available.
          val icon = IconsKt.iconByName("Clock") ?: FilledIcons.fallback.value
          IconLabel(
              icon,
              "Recent emoji",
              size = IconSizes.small,
      )
          Unit
      }

    internal val emoticonFace: (@Composable () -> Unit) =
      @Composable {
        val typography = AppTheme.current().typography

        Text(
          "^_^",
          color = AppTheme.current().textColor,
          style = typography.headline,
        )
      }
  }

  internal object SettingsScreen {
    /**
     * Rebuilds the hidden list and stores it joined by commas. For example, with list
     * ["gif","voice"], turning "gif" on stores "voice", while turning "emoji" off stores
     * "gif,voice,emoji". The distinct() call keeps a key from appearing twice if it is already
     * hidden. A null result from the setter is returned as Unit.
     */
    @JvmStatic
    fun toggleToolbarItem(list: List<String>, key: String, value: Boolean): Any =
      KbSettings.set("toolbarHidden", (if (value) list - key else (list + key).distinct()).joinToString(",")) ?: Unit

    internal val keyboardPreview: (@Composable LazyItemScope.() -> Unit) =
      @Composable { KeyboardScreen(Modifier, null, {}) }

    internal val themePreview: (@Composable ColumnScope.() -> Unit) =
      @Composable {
        val modifier =
            Modifier
                .fillMaxWidth(1.0F)
                .background(AppTheme.current().surface, ThemeAccess.getPrimaryColor())
                .padding(Spacing.getSpacingLarge())

        // Gaps come from each key's own weight rather than from the arrangement, since the spacing
        // is set to none.
        Row(
          modifier,
          horizontalArrangement = Arrangement.spacedBy(Spacing.getSpacingNone()),
          verticalAlignment = Alignment.CenterVertically,
        ) {
            val value = "KEEL"

          // Takes the four characters of "KEEL" by index, so the range must match that string's
          // length. Each letter key has weight 1 and the enter key below has 1.5, so enter gets
          // 1.5/5.5 of the row width.
          for (i in 0 until 4) {
          PreviewKey(value.get(i).toString(), Modifier.weight(1.0F, true))
          }

          PreviewKey("↵", Modifier.weight(1.5F, true), true)
        }
      }

    /**
     * Each switch shows a tool as on when its key is absent from the hidden list.
     */
    internal val toolbarSwitches: (@Composable ColumnScope.() -> Unit) =
      @Composable {
        for (entry in
            listOf(
                Pair("clip", "Clipboard"),
                Pair("snippets", "Snippets"),
                Pair("emoji", "Emoji"),
                Pair("gif", "GIF"),
                Pair("translate", "Translate"),
                Pair("voice", "Voice typing"),
                Pair("cursor", "Cursor and selection"),
                Pair("incognito", "Incognito"),
            )) {
          val key = entry.first
          val label = entry.second

            // Trimming and dropping blank entries means an empty or unset value yields an empty
            // list, and every tool shows as visible. It also tolerates spaces after commas.
            val list = KbSettings.raw("toolbarHidden").split(',').map { it.trim() }.filter { it.isNotEmpty() }

            val visible = !list.contains(key)

            // Switching a tool on removes it from the hidden list; switching it off adds it once.
            SwitchRow(label, visible, { value -> toggleToolbarItem(list, key, value) })
        }
      }

    internal val snippetsEmptyState: (@Composable LazyItemScope.() -> Unit) =
      @Composable {
        // Only the description text is supplied; the three remaining arguments are passed as null.
        EmptyState(
          Modifier,
          "Add your email, address or a canned reply and expand it from anywhere.",
          null,
          null,
          null,
        )
      }

    internal val privacyText: (@Composable ColumnScope.() -> Unit) =
      @Composable {
        val typography = AppTheme.current().typography

        Text(
          "Nothing you type leaves this phone. Suggestions, corrections and learned words are computed here. Password fields are never learned from and never recorded, and clips marked sensitive by Android are ignored. The clipboard history can only be read while this keyboard is the active one. The only network use is the GIF button, which asks your own Keel server for GIFs and downloads the one you pick; your typing is not sent. Voice typing opens your phone's own speech recogniser.",
          color = AppTheme.current().textColor,
          style = typography.body,
        )
      }

    internal val privacyCard: (@Composable ColumnScope.() -> Unit) =
      @Composable {
        // Places the privacy text from privacyText inside a ContentContainer.
        ContentContainer(content = privacyText)
        Unit
      }
  }
}
