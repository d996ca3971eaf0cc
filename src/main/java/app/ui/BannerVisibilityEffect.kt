/*
 * Runs a suspend step that moves two Animatables to the pair held in item: the first value goes to
 * enterAnimation and the second to exitAnimation. A null item does nothing. The class implements
 * the suspend (CoroutineScope) -> Unit function type, so it can be passed wherever such a block is
 * expected.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BannerVisibilityEffect(
    @JvmField val item: Pair<Float, Float>?,
    @JvmField val enterAnimation: Animatable<Float, AnimationVector1D>,
    @JvmField val exitAnimation: Animatable<Float, AnimationVector1D>,
    @JvmField val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    @Override
    public override suspend fun invoke(value: CoroutineScope) {
        val bannerItem = this.item ?: return
        // Once visible, animate to the targets; before that, snap to them and mark as visible.
        if (visibleState.value) {
            // Launching the enter animation in the given scope lets both animations run at the
            // same time. invoke then suspends only until the exit animation ends. A later call
            // interrupts any animation still running on the same Animatable.
            value.launch {
                enterAnimation.animateTo(bannerItem.first, AnimationSpecs.bounceSpec())
            }
            exitAnimation.animateTo(bannerItem.second, AnimationSpecs.bounceSpec())
        } else {
            enterAnimation.snapTo(bannerItem.first)
            exitAnimation.snapTo(bannerItem.second)
            visibleState.value = true
            return
        }
    }
}
