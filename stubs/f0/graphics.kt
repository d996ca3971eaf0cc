// Stand-ins for the shrinker-renamed androidx.compose.ui.graphics classes: B_2 Color (packed as a
// long), l0_2 ColorKt with RectangleShape, t_2 Brush, s_2 Brush.Companion, V_2 a gradient brush,
// r0_2 Shape, O_2 GraphicsLayerScope and n0_2 ReusableGraphicsLayerScope.
package f0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.lerp

private fun Long.color() = Color(toULong())
private fun Color.packed() = value.toLong()

class B_2(@JvmField val value: Long) {
    companion object {
        @JvmField val b = Color.Black.packed()
        @JvmField val c = Color.White.packed()
        @JvmField val f = Color.Transparent.packed()

        /** copy(alpha). */
        @JvmStatic fun b(color: Long, alpha: Float) = color.color().copy(alpha = alpha).packed()

        /** equals. */
        @JvmStatic fun c(a: Long, b: Long) = a == b
    }
}

object l0_2 {
    @JvmField val a_3: r0_2 = object : r0_2, Shape by RectangleShape {}

    @JvmStatic fun d(argb: Long) = Color(argb).packed()

    @JvmStatic fun c(argb: Int) = Color(argb).packed()

    @JvmStatic fun p(start: Long, stop: Long, fraction: Float) = lerp(start.color(), stop.color(), fraction).packed()
}

class V_2(@JvmField val brush: Brush)

object t_2 {
    @JvmField val Companion = s_2
}

object s_2 {
    private fun colors(list: List<*>) = list.map { (it as? B_2)?.value?.color() ?: (it as Long).color() }

    /** horizontalGradient(colors, startX, endX) with its default mask. */
    @JvmStatic fun a(s: s_2, colors: List<*>, startX: Float, endX: Float, mask: Int) = V_2(
        Brush.horizontalGradient(colors(colors), if (mask and 2 == 0) startX else 0f, if (mask and 4 == 0) endX else Float.POSITIVE_INFINITY)
    )

    /** verticalGradient(colors). */
    @JvmStatic fun b(s: s_2, colors: List<*>) = V_2(Brush.verticalGradient(colors(colors)))

    /** verticalGradient(colors, endY) with its default mask. */
    @JvmStatic fun d(s: s_2, colors: List<*>, endY: Float, mask: Int) =
        V_2(Brush.verticalGradient(colors(colors), 0f, if (mask and 4 == 0) endY else Float.POSITIVE_INFINITY))
}

interface r0_2 : Shape

interface O_2 : GraphicsLayerScope

interface n0_2 : O_2 {
    fun n(v: Float) { scaleX = v }

    fun p(v: Float) { scaleY = v }

    fun c(v: Float) { alpha = v }

    fun w(v: Float) { translationY = v }
}

