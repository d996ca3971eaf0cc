// Stand-in for the shrinker-renamed androidx.compose.ui.layout.LayoutCoordinates: B is the parent's
// coordinates, f0 localPositionOf (packed offsets) and S the packed size.
package u0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

interface w_2 : LayoutCoordinates {
    fun B(): w_2? = parentLayoutCoordinates as w_2?

    fun f0(source: LayoutCoordinates, offset: Long): Long {
        val p = localPositionOf(source, Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())))
        return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun S(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
