/*
 * Builds reusable composable lambdas: a ghost-variant action button bound to a click handler, and
 * a column that stacks an optional secondary-coloured section title above optional content with
 * medium spacing.
 */
package app.ui

import app.ui.KeelButton as ActionButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun ghostButton(n: String, onClick: () -> Unit): @Composable () -> Unit = {
    ActionButton(n, onClick, variant = ButtonVariant.Ghost)
}

internal fun titledColumn(
    n: String?,
    arg2: (@Composable ColumnScope.() -> Unit)?,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(spacingMedium)) {
        // A null title emits nothing, so no spacing gap appears above the content.
        if (n != null) {
            Text(n, color = appTheme().textSecondary, style = appTheme().typography.sectionTitle)
        }
        arg2?.invoke(this)
    }
}
