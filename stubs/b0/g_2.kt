// Stand-in for shrinker-merged Compose helpers; each member hands on to the real call: n
// collectIsPressedAsState and j border.
package b0

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.composeIn

object g_2 {
    @JvmStatic
    fun n(source: InteractionSource, composer: Composer, changed: Int): M.g1_2 {
        var state: State<Boolean>? = null
        composeIn(composer) { state = source.collectIsPressedAsState() }
        return M.g1_2.of(state!!)
    }

    @JvmStatic
    fun j(m: Modifier, width: Float, color: Long, shape: f0.r0_2): Y.o_2 = Y.l_2(m.border(width.dp, Color(color.toULong()), shape))

    /** border(width, brush, shape): the BorderModifierNodeElement. */
    @JvmStatic
    fun j(m: Modifier, width: Float, brush: f0.V_2, shape: Shape): Y.o_2 = Y.l_2(m.border(width.dp, brush.brush, shape))
}
