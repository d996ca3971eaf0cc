// Stand-in for shrinker-merged Kotlin and Compose helpers: p and q coerceIn, n
// coerceAtMost, Y shadow and a CornerRadius (packed).
package a1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmStatic fun p(v: Float, min: Float, max: Float) = v.coerceIn(min, max)

    @JvmStatic fun n(v: Float, max: Float) = v.coerceAtMost(max)

    @JvmStatic fun q(v: Int, min: Int, max: Int) = v.coerceIn(min, max)

    @JvmStatic fun Y(m: Modifier, elevation: Float, shape: f0.r0_2, clip: Boolean, ambient: Long, spot: Long): Y.o_2 =
        Y.l_2(m.shadow(elevation.dp, shape, clip, Color(ambient.toULong()), Color(spot.toULong())))

    @JvmStatic fun a(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
