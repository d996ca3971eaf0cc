// Stand-in for the shrinker-renamed PaddingKt: n is padding(start, top, end, bottom), l
// padding(horizontal, vertical) and j padding(all), each with the default mask of its compiled form.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    private fun Int.given(bit: Int) = this and (1 shl bit) == 0

    @JvmStatic
    fun n(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Y.o_2 = Y.l_2(
        m.padding(
            if (mask.given(0)) start.dp else 0.dp, if (mask.given(1)) top.dp else 0.dp,
            if (mask.given(2)) end.dp else 0.dp, if (mask.given(3)) bottom.dp else 0.dp,
        )
    )

    @JvmStatic
    fun l(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Y.o_2 =
        Y.l_2(m.padding(if (mask.given(0)) horizontal.dp else 0.dp, if (mask.given(1)) vertical.dp else 0.dp))

    @JvmStatic
    fun j(m: Modifier, all: Float): Y.o_2 = Y.l_2(m.padding(all.dp))
}
