// Stand-in for androidx.compose.ui.graphics.SolidColor: brush is the real one for the packed color.
package f0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class t0(val color: Long) {
    val brush = SolidColor(Color(color.toULong()))
}
