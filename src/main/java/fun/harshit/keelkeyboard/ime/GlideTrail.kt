package `fun`.harshit.keelkeyboard.ime

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * The glide trail's points, up to 96. The revision is observable state bumped on every
 * change, so readers of the trail redraw.
 */
class GlideTrail {
    val xs = FloatArray(96)
    val ys = FloatArray(96)
    var n = 0
    /**
     * Only rev is observable. Changes to xs, ys and n notify no one, so every mutation must bump
     * rev.
     */
    var rev by mutableIntStateOf(0)

    fun add(p: Offset) {
        if (n == xs.size) {
            // A full buffer drops its oldest point; the newest point always goes at the end.
            System.arraycopy(xs, 1, xs, 0, n - 1); System.arraycopy(ys, 1, ys, 0, n - 1); n--
        }
        xs[n] = p.x; ys[n] = p.y; n++; rev++
    }

    fun clear() {
        // Old points stay in the arrays; n alone marks how many are valid.
        n = 0; rev++
    }
}
