// Stand-ins for the shrinker-renamed androidx.compose.ui.graphics.drawscope classes: f_2 DrawScope
// (b is the packed size, H Dp.toPx; O, s0 and o0 are drawRect, drawRect with a brush and
// drawRoundRect with their default masks) and c_2 ContentDrawScope.
package h0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp

private fun Long.offset() = Offset(Float.fromBits((this shr 32).toInt()), Float.fromBits(toInt()))
private fun Long.size() = Size(Float.fromBits((this shr 32).toInt()), Float.fromBits(toInt()))

interface f_2 : DrawScope {
    fun b(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)

    fun H(dp: Float): Float = dp.dp.toPx()

    companion object {
        @JvmStatic fun O(scope: f_2, color: Long, topLeft: Long, mask: Int) =
            scope.drawRect(Color(color.toULong()), if (mask and 2 == 0) topLeft.offset() else Offset.Zero)

        @JvmStatic fun s0(scope: f_2, brush: f0.V_2, topLeft: Long, size: Long, alpha: Float, style: Any?, blendMode: Int, mask: Int) {
            val at = if (mask and 4 == 0) topLeft.offset() else Offset.Zero
            // Only the value 6 becomes DstIn; any other mode gives SrcOver, whereas Compose draws
            // with whichever blend mode is passed.
            scope.drawRect(
                brush.brush, at, if (mask and 8 == 0) size.size() else scope.size,
                if (mask and 16 == 0) alpha else 1f, style as? DrawStyle ?: Fill,
                blendMode = if (mask and 64 == 0 && blendMode == 6) BlendMode.DstIn else BlendMode.SrcOver,
            )
        }

        // Alpha, colour filter and blend mode are not taken here and stay at Compose's defaults.
        @JvmStatic fun o0(scope: f_2, color: Long, topLeft: Long, size: Long, corner: Long, style: Any?, mask: Int) {
            val at = if (mask and 4 == 0) topLeft.offset() else Offset.Zero
            scope.drawRoundRect(
                Color(color.toULong()), at, if (mask and 8 == 0) size.size() else scope.size,
                if (mask and 16 == 0) CornerRadius(Float.fromBits((corner shr 32).toInt()), Float.fromBits(corner.toInt())) else CornerRadius.Zero,
                style as? DrawStyle ?: Fill,
            )
        }
    }
}

interface c_2 : f_2, ContentDrawScope
