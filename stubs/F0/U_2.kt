// Stand-in for the shrinker-renamed androidx.compose.ui.text.TextStyle: built from the packed
// values of its compiled constructor, style is the real TextStyle.
package F0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

class U_2(
    color: Long, fontSize: Long, weight: K0.K_2?, family: K0.r?, fontStyle: Any?, letterSpacing: Long,
    unused: Int, lineHeight: Long, mask: Int,
) {
    val style = TextStyle(
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = unit(fontSize), fontWeight = weight?.weight, fontFamily = family?.family,
        letterSpacing = unit(letterSpacing), lineHeight = unit(lineHeight),
    )

    companion object {
        /** A packed TextUnit: the unit type in bits 32 to 39 (1 sp, 2 em), the float value below. */
        fun unit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
            0x100000000L -> Float.fromBits(packed.toInt()).sp
            0x200000000L -> Float.fromBits(packed.toInt()).em
            else -> TextUnit.Unspecified
        }
    }
}
