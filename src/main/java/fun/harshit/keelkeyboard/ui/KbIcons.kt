/*
 * Supplies the keyboard's line icons as Compose ImageVectors built from SVG-style path strings on
 * a 24x24 viewport. Each public property is a lazy delegate that, on first read, invokes an
 * IconSupplier made with an integer kind and keeps the result for every later read. The builder
 * functions each pass a name and path data to stroke or fill, which parse the string with
 * addPathNodes into one black path.
 */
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
@Suppress("UNCHECKED_CAST")
object KbIcons {
    /**
     * The integer given to IconSupplier selects the icon. With lazy's default synchronized mode
     * the builder runs at most once, even when threads race. The cast checks only the function
     * type, so the ImageVector return type is not checked until the value is used.
     */
    val Backspace: ImageVector by lazy(IconSupplier(8) as () -> ImageVector)
    val ArrowUp: ImageVector by lazy(IconSupplier(16) as () -> ImageVector)
    val ArrowDown: ImageVector by lazy(IconSupplier(17) as () -> ImageVector)
    val ArrowLeft: ImageVector by lazy(IconSupplier(18) as () -> ImageVector)
    val ArrowRight: ImageVector by lazy(IconSupplier(19) as () -> ImageVector)
    val Return: ImageVector by lazy(IconSupplier(11) as () -> ImageVector)
    val Emoji: ImageVector by lazy(IconSupplier(4) as () -> ImageVector)
    val Globe: ImageVector by lazy(IconSupplier(12) as () -> ImageVector)
    val Keyboard: ImageVector by lazy(IconSupplier(20) as () -> ImageVector)
    /**
     * ShiftOutline and ShiftFilled share one path outline, so swapping them on a shift state
     * change keeps the shape in place.
     */
    val ShiftOutline: ImageVector by lazy(IconSupplier(9) as () -> ImageVector)
    val ShiftFilled: ImageVector by lazy(IconSupplier(10) as () -> ImageVector)
    val Pin: ImageVector by lazy(IconSupplier(14) as () -> ImageVector)
    val PinFilled: ImageVector by lazy(IconSupplier(15) as () -> ImageVector)
    val Copy: ImageVector by lazy(IconSupplier(5) as () -> ImageVector)
    val Clipboard: ImageVector by lazy(IconSupplier(2) as () -> ImageVector)
    val Bolt: ImageVector by lazy(IconSupplier(3) as () -> ImageVector)
    val Cursor: ImageVector by lazy(IconSupplier(13) as () -> ImageVector)
    val Cut: ImageVector by lazy(IconSupplier(6) as () -> ImageVector)
    val SelectAll: ImageVector by lazy(IconSupplier(7) as () -> ImageVector)

    // The builders behind the icons above; IconSupplier runs them by kind.
    @JvmStatic fun clipboardIcon(): ImageVector = stroke("KbClip", "M9 4h6v3H9z M7 5.5H6a1 1 0 0 0-1 1V20a1 1 0 0 0 1 1h12a1 1 0 0 0 1-1V6.5a1 1 0 0 0-1-1h-1")
    @JvmStatic fun boltIcon(): ImageVector = stroke("KbBolt", "M13 3L5 13.5h6L10 21l8-10.5h-6z")
    /**
     * The circle ends its arc 0.01 units from its start, because an SVG arc whose endpoints are
     * identical draws nothing. Each "h.01" is a tiny segment that the round caps widen into a dot.
     */
    @JvmStatic fun emojiIcon(): ImageVector = stroke("KbEmoji", "M12 3a9 9 0 1 0 0.01 0z M8.5 10h.01 M15.5 10h.01 M8 14.5a5 5 0 0 0 8 0")
    @JvmStatic fun copyIcon(): ImageVector = stroke("KbCopy", "M9 9h11v12H9z M6 15H4V3h12v2")
    @JvmStatic fun cutIcon(): ImageVector = stroke("KbCut", "M5 4l14 16 M19 4L5 20 M5 4a2 2 0 1 0 0.01 0z")
    @JvmStatic fun selectAllIcon(): ImageVector = stroke("KbSelAll", "M4 4h16v16H4z M8 12h8 M12 8v8")
    @JvmStatic fun backspaceIcon(): ImageVector = stroke("KbBack", "M9 5h11v14H9l-6-7z M12.5 9.5l5 5 M17.5 9.5l-5 5")
    @JvmStatic fun shiftOutlineIcon(): ImageVector = stroke("KbShift", "M12 4l8 9h-5v6H9v-6H4z")
    /**
     * Same path data as shiftOutlineIcon, filled rather than stroked.
     */
    @JvmStatic fun shiftFilledIcon(): ImageVector = fill("KbShiftF", "M12 4l8 9h-5v6H9v-6H4z")
    @JvmStatic fun returnIcon(): ImageVector = stroke("KbReturn", "M20 6v6a2 2 0 0 1-2 2H5 M9 10l-4 4 4 4")
    @JvmStatic fun globeIcon(): ImageVector =
        stroke(
        "KbGlobe",
        "M12 3a9 9 0 1 0 0.01 0z M3 12h18 M12 3c3.2 3.2 3.2 14.8 0 18 " +
                "M12 3c-3.2 3.2-3.2 14.8 0 18",
    )
    @JvmStatic fun cursorIcon(): ImageVector = stroke("KbCursor", "M3 12h18 M7 8l-4 4 4 4 M17 8l4 4-4 4")
    @JvmStatic fun pinIcon(): ImageVector = stroke("KbPin", "M9 3h6l-1 6 3 3H7l3-3z M12 12v9")
    /**
     * The stem is a 2-unit-wide rectangle, because a fill gives a bare line segment no area.
     * pinIcon draws it as a stroked line instead.
     */
    @JvmStatic fun pinFilledIcon(): ImageVector = fill("KbPinF", "M9 3h6l-1 6 3 3H7l3-3z M11 12h2v9h-2z")
    @JvmStatic fun arrowUpIcon(): ImageVector = stroke("KbUp", "M12 19V5 M6 11l6-6 6 6")
    @JvmStatic fun arrowDownIcon(): ImageVector = stroke("KbDown", "M12 5v14 M6 13l6 6 6-6")
    @JvmStatic fun arrowLeftIcon(): ImageVector = stroke("KbLeft", "M19 12H5 M11 6l-6 6 6 6")
    @JvmStatic fun arrowRightIcon(): ImageVector = stroke("KbRight", "M5 12h14 M13 6l6 6-6 6")
    @JvmStatic fun keyboardIcon(): ImageVector = stroke("KbKeys", "M3 6h18v12H3z M7 10h.01 M11 10h.01 M15 10h.01 M7 14h10")

    /**
     * The 24f viewport is mapped to 24dp, so one path unit equals 1dp and strokes are 2dp wide. No
     * fill is set, so only the outline is painted.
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
     * With the NonZero rule, overlapping subpaths wound the same way stay filled rather than
     * cancelling.
     */
    private fun fill(name: String, data: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = addPathNodes(data),
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
        ).build()
}
