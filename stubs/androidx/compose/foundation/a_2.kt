// Stand-in for the shrinker-renamed BackgroundKt: a is background(color, shape).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    @JvmName("a")
    fun a(m: Modifier, color: Color, shape: Any?): Y.o_2 = Y.l_2(m.background(color, shape as? Shape ?: RectangleShape))
}
