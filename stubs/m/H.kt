// Stand-in for the shrinker-renamed SingleValueAnimationKt: a is animateColorAsState.
package m

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.composeIn

object H {
    /**
     * Ignores mask, which picks default arguments in the real call.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(color: Long, spec: n.D_2, label: String, composer: Composer, changed: Int, mask: Int): M.g1_2 {
        var state: State<Color>? = null
        composeIn(composer) { state = animateColorAsState(Color(color.toULong()), spec as AnimationSpec<Color>, label) }
        return M.g1_2.of(state!!)
    }
}
