// Stand-ins for the shrinker-renamed androidx.compose.animation.core classes: A_2
// CubicBezierEasing, F EasingKt (b FastOutSlowIn), G AnimationSpec, D_2 FiniteAnimationSpec, d_2 the
// spec builders (l snap, n tween, m spring) and Animatable(a), c_2 Animatable (d is its value),
// L_2 a transition animation (e its state) and g_2 animateFloatAsState (b).
package n

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import app.ui.composeIn

class A_2(a: Float, b: Float, c: Float, d: Float) : Easing by CubicBezierEasing(a, b, c, d)

object F {
    @JvmField val b: Easing = FastOutSlowInEasing
}

interface G : AnimationSpec<Any?>

interface D_2 : G, FiniteAnimationSpec<Any?>

/** A spec that hands on to a real finite spec. */
class Spec(val spec: FiniteAnimationSpec<Any?>) : D_2 {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Any?, V>): VectorizedFiniteAnimationSpec<V> =
        spec.vectorize(converter)
}

class c_2(@JvmField val animatable: Animatable<Float, AnimationVector1D>) {
    fun d(): Any = animatable.value
}

class L_2(@JvmField val e: State<*>)

object d_2 {
    @JvmStatic fun l(): D_2 = Spec(snap())

    @JvmStatic fun n(duration: Int, mask: Int, easing: Easing?): D_2 =
        Spec(tween(if (mask and 1 == 0) duration else 300, easing = easing ?: FastOutSlowInEasing))

    @JvmStatic fun m(damping: Float, stiffness: Float, threshold: Any?, mask: Int): G = Spec(
        spring(if (mask and 1 == 0) damping else Spring.DampingRatioNoBouncy, if (mask and 2 == 0) stiffness else Spring.StiffnessMedium, threshold)
    )

    @JvmStatic fun a(initial: Float) = c_2(Animatable(initial))
}

object g_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(target: Float, spec: Any, label: String, composer: Composer): M.g1_2 {
        var state: State<Float>? = null
        composeIn(composer) { state = animateFloatAsState(target, spec as AnimationSpec<Float>, label = label) }
        return M.g1_2.of(state!!)
    }
}
