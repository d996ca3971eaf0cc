// Stand-ins for the shrinker-renamed androidx.compose.material3 classes: G0_2 SnackbarData, J0_2
// SnackbarHostState (state is the real one), R0_2 SnackbarKt (b is Snackbar in its compiled form),
// c1_2 SwipeToDismissBoxState (state is the real one; b.g its current
// value), d1_2 SwipeToDismissBoxValue and z_2 the save function of the state's Saver.
package J

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.ui.composeIn

interface G0_2 : SnackbarData

class J0_2 {
    @JvmField val state = SnackbarHostState()
}

object R0_2 {
    @JvmStatic
    fun b(
        data: SnackbarData, modifier: Modifier?, actionOnNewLine: Boolean, shape: Shape?, container: Long, content: Long,
        action: Long, actionContent: Long, dismissContent: Long, composer: Composer, changed: Int, mask: Int,
    ) = composeIn(composer) {
        fun color(v: Long) = Color(v.toULong())
        Snackbar(
            data, modifier ?: Modifier, actionOnNewLine, shape ?: RectangleShape, color(container), color(content),
            color(action), color(actionContent), color(dismissContent),
        )
    }
}

enum class d1_2 { StartToEnd, EndToStart, Settled }

class c1_2(@JvmField val state: SwipeToDismissBoxState) {
    /** The current value, as the shrunk code reads it through the anchored state. */
    inner class Anchors {
        @JvmField val g = object : androidx.compose.runtime.State<Any?> {
            override val value: Any? get() = d1_2.entries[state.currentValue.ordinal]
        }
    }

    @JvmField val b = Anchors()
}

class z_2 : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, state: Any?): Any? = (state as c1_2).state.currentValue

    companion object {
        @JvmField val d = z_2()
    }
}
