package `fun`.harshit.keelkeyboard.ime

import androidx.compose.ui.geometry.Rect

/** The alternate-character chooser strip. */
class AltState(
    val bounds: Rect,
    val items: List<String>,
    val selected: Int,
    /** X of the leftmost cell. */
    val left: Float,
    val cellW: Float,
)
