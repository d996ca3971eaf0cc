// Stand-in for the shrinker-renamed material3 TextKt: b is Text in its compiled form (the
// composer, changed flags and default mask last). Packed text units are left unspecified.
package J

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.ui.composeIn

object w1_2 {
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeIn(composer) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // Unlike the real Text, onTextLayout is never called, every overflow but Ellipsis becomes
        // Clip (Visible included), and a style that is not given becomes TextStyle.Default rather
        // than LocalTextStyle.current.
        Text(
            text, modifier ?: Modifier, if (given(2)) color else Color.Unspecified,
            fontStyle = fontStyle as? FontStyle,
            fontWeight = ((fontWeight as? K0.K_2)?.weight ?: fontWeight) as? FontWeight,
            fontFamily = ((fontFamily as? K0.r)?.family ?: fontFamily) as? FontFamily,
            textDecoration = textDecoration as? TextDecoration,
            textAlign = ((textAlign as? Q0.w_2)?.align ?: textAlign) as? TextAlign,
            overflow = if (given(11) && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            softWrap = !given(12) || softWrap,
            maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(14)) minLines else 1,
            style = ((style as? F0.U_2)?.style ?: style) as? TextStyle ?: TextStyle.Default,
        )
    }
}
