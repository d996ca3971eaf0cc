// Stand-in for the shrinker-renamed androidx.compose.ui.text.style.TextAlign, boxed: align is the
// real value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package Q0

import androidx.compose.ui.text.style.TextAlign

class w_2(value: Int) {
    val align: TextAlign = TextAlign.values()[value - 1]
}
