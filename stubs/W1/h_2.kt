// Stand-in for shrinker-merged Compose helpers: f packs a Size, e an Offset, r is clip and g0 throws
// an IllegalStateException with the message.
package W1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

object h_2 {
    private fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic fun f(width: Float, height: Float) = pack(width, height)

    @JvmStatic fun e(x: Float, y: Float) = pack(x, y)

    @JvmStatic fun r(m: Modifier, shape: f0.r0_2): Y.o_2 = Y.l_2(m.clip(shape))

    @JvmStatic fun g0(message: String): Nothing = throw IllegalStateException(message)
}
