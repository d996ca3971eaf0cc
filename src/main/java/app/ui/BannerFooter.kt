/*
 * Lays out caller-supplied content in a top-padded column, followed by an optional footnote in
 * small, muted text placed below it with its own top spacing.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BannerFooter(
    val footnote: String?,
    val content: @Composable ColumnScope.() -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = MediumSpacing)
        ) {
            // The content runs with the Column as its receiver, so its items stack vertically
            // above the footnote.
            content(this)
            if (footnote != null) {
                Text(
                    text = footnote,
                    modifier = Modifier.padding(top = MediumSpacing),
                    color = currentTheme().onSurfaceVariant,
                    style = appTypography().bodySmall
                )
            }
        }
    }
}
