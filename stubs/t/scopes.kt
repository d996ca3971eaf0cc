// Stand-ins for shrinker-renamed androidx.compose.foundation.layout names that only Kotlin uses:
// y_2 ColumnScope, W_2 FlowRowScope, l_2 Arrangement (g is spacedBy) and N_2 FlowLayoutKt (a is
// FlowRow in its compiled form).
@file:OptIn(ExperimentalLayoutApi::class)

package t

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composeIn

typealias y_2 = androidx.compose.foundation.layout.ColumnScope

typealias W_2 = FlowRowScope

object l_2 {
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object N_2 {
    fun a(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: (W_2, Composer, Int) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = composeIn(composer) {
        FlowRow(
            modifier ?: Modifier,
            horizontalArrangement ?: Arrangement.Start,
            verticalArrangement ?: Arrangement.Top,
            if (default and 8 == 0) maxItemsInEachRow else Int.MAX_VALUE,
        ) { content(this, currentComposer, 0) }
    }
}
