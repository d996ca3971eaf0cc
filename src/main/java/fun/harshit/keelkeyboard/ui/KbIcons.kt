package `fun`.harshit.keelkeyboard.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/** Bespoke line icons for the keyboard, emoji-free, drawn on a 24x24 grid. */
object KbIcons {
    /**
     * Each icon is built on first access and then reused.
     */
    val Backspace: ImageVector by lazy { stroke("KbBack", "M9 5h11v14H9l-6-7z M12.5 9.5l5 5 M17.5 9.5l-5 5") }
    val ArrowUp: ImageVector by lazy { stroke("KbUp", "M12 19V5 M6 11l6-6 6 6") }
    val ArrowDown: ImageVector by lazy { stroke("KbDown", "M12 5v14 M6 13l6 6 6-6") }
    val ArrowLeft: ImageVector by lazy { stroke("KbLeft", "M19 12H5 M11 6l-6 6 6 6") }
    val ArrowRight: ImageVector by lazy { stroke("KbRight", "M5 12h14 M13 6l6 6-6 6") }
    val Return: ImageVector by lazy { stroke("KbReturn", "M20 6v6a2 2 0 0 1-2 2H5 M9 10l-4 4 4 4") }
    /**
     * Each circle is an arc ending 0.01 from its start, since an arc whose endpoints are equal
     * draws nothing. "h.01" is a tiny segment that the round cap turns into a dot.
     */
    val Emoji: ImageVector by lazy { stroke("KbEmoji", "M12 3a9 9 0 1 0 0.01 0z M8.5 10h.01 M15.5 10h.01 M8 14.5a5 5 0 0 0 8 0") }
    val Globe: ImageVector by lazy {
        stroke(
            "KbGlobe",
            "M12 3a9 9 0 1 0 0.01 0z M3 12h18 M12 3c3.2 3.2 3.2 14.8 0 18 " +
                    "M12 3c-3.2 3.2-3.2 14.8 0 18",
        )
    }
    val Keyboard: ImageVector by lazy { stroke("KbKeys", "M3 6h18v12H3z M7 10h.01 M11 10h.01 M15 10h.01 M7 14h10") }
    /**
     * Same path as ShiftFilled, so toggling between them keeps the arrow in place.
     */
    val ShiftOutline: ImageVector by lazy { stroke("KbShift", "M12 4l8 9h-5v6H9v-6H4z") }
    val ShiftFilled: ImageVector by lazy { fill("KbShiftF", "M12 4l8 9h-5v6H9v-6H4z") }
    val Pin: ImageVector by lazy { stroke("KbPin", "M9 3h6l-1 6 3 3H7l3-3z M12 12v9") }
    /**
     * The stem is a filled rectangle from x 11 to 13, matching the 2-unit stroke of Pin, since a
     * fill has no line width.
     */
    val PinFilled: ImageVector by lazy { fill("KbPinF", "M9 3h6l-1 6 3 3H7l3-3z M11 12h2v9h-2z") }
    val Copy: ImageVector by lazy { stroke("KbCopy", "M9 9h11v12H9z M6 15H4V3h12v2") }
    val Clipboard: ImageVector by lazy { stroke("KbClip", "M9 4h6v3H9z M7 5.5H6a1 1 0 0 0-1 1V20a1 1 0 0 0 1 1h12a1 1 0 0 0 1-1V6.5a1 1 0 0 0-1-1h-1") }
    val Bolt: ImageVector by lazy { stroke("KbBolt", "M13 3L5 13.5h6L10 21l8-10.5h-6z") }
    val Cursor: ImageVector by lazy { stroke("KbCursor", "M3 12h18 M7 8l-4 4 4 4 M17 8l4 4-4 4") }
    val Cut: ImageVector by lazy { stroke("KbCut", "M5 4l14 16 M19 4L5 20 M5 4a2 2 0 1 0 0.01 0z") }
    val SelectAll: ImageVector by lazy { stroke("KbSelAll", "M4 4h16v16H4z M8 12h8 M12 8v8") }

    /**
     * The 24x24 viewport matches the 24dp size, so one path unit is one dp and the stroke is 2dp
     * wide.
     */
    private fun stroke(name: String, data: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = addPathNodes(data),
            stroke = SolidColor(Color.Black),
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
        ).build()

    /**
     * NonZero keeps regions filled where subpaths overlap.
     */
    private fun fill(name: String, data: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = addPathNodes(data),
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
        ).build()
}
