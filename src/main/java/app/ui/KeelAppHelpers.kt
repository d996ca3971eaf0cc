/*
 * Provides a settings layout wrapper that stretches a box across the parent and centres a
 * width-capped column inside it, alongside a zero default index and a null-default static
 * composition local.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val defaultIndex: Int = 0

private val LocalSettingsSection = staticCompositionLocalOf<Any?> { null }

// Centres the content horizontally and caps its width.
@Composable
fun SettingsSection(
    modifier: Modifier = Modifier,
    maxWidth: Dp = ContentMaxWidth,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // A maxWidth of zero or less turns into Dp.Infinity, which removes the cap so the column
        // just fills the parent width.
        Column(modifier = Modifier.widthIn(max = if (maxWidth > 0.dp) maxWidth else Dp.Infinity).fillMaxWidth(), content = content)
    }
}
