/*
 * Defines the keyboard theme value type and the small helpers that key drawing reads: a settings
 * check, platform checks, and font and icon builders. KeyboardThemes builds its single theme
 * lazily through IndexedValueSupplier(12) on the first call to current(), and returns that same
 * instance afterwards. OpticalFonts caches one font wrapper per size bucket chosen by FontLoader.
 * IconFactory turns SVG path strings into 24-unit ImageVectors.
 */
package app.ui

import android.os.Build
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import `fun`.harshit.keelkeyboard.data.KbSettings

// The keyboard-surface theme that the key modifiers in Java read (colours packed as longs),
// and the small value classes and tables around it.

class ThemePadding(@JvmField val small: Float, @JvmField val medium: Float, @JvmField val large: Float, @JvmField val xLarge: Float, @JvmField val bar: Int, extra: Any?)

/**
 * medium also feeds KeyboardTheme.metrics as the key corner radius.
 */
class ThemeShape(@JvmField val small: Float, @JvmField val medium: Float, @JvmField val large: Float, @JvmField val xLarge: Float, @JvmField val sheet: Int, @JvmField val pill: Int)

/**
 * display through rounded are accepted but not stored; only scale and optical are kept as fields.
 */
class AppTypography(display: Any?, text: Any?, emphasis: Any?, mono: Any?, rounded: Any?, @JvmField val scale: Float, @JvmField val optical: Boolean)

enum class FillMode { Full }

class ThemeSizing {
    companion object {
        @JvmField val DEFAULT = ThemeSizing()
    }
}

/** The glow around pressed keys. */
class Glow(@JvmField val enabled: Boolean, @JvmField val intensity: Float)

/** Key geometry: the corner radius in dp. */
class Metrics(@JvmField val cornerRadius: Float)

/**
 * Derives glow and metrics once at construction; glowIntensity itself is not kept as a field.
 */
class KeyboardTheme(
    @JvmField val name: String, @JvmField val isDark: Boolean,
    @JvmField val backgroundColor: Long, @JvmField val surfaceColor: Long, @JvmField val elevatedColor: Long,
    @JvmField val borderColor: Long, @JvmField val textColor: Long, @JvmField val secondaryTextColor: Long,
    @JvmField val mutedColor: Long, @JvmField val disabledColor: Long, @JvmField val dividerColor: Long,
    @JvmField val tintColor: Long, @JvmField val tintPressedColor: Long, @JvmField val tintMutedColor: Long,
    @JvmField val warningColor: Long, @JvmField val errorColor: Long, @JvmField val highlightColor: Long,
    @JvmField val accents: List<*>, @JvmField val successColor: Long, @JvmField val dangerColor: Long,
    @JvmField val onTintColor: Long, @JvmField val padding: ThemePadding, @JvmField val shape: ThemeShape,
    @JvmField val typography: AppTypography, @JvmField val keyAlpha: Float, @JvmField val borderStyle: Int,
    @JvmField val shadowEnabled: Boolean, @JvmField val glossEnabled: Boolean, @JvmField val fill: FillMode,
    @JvmField val gradient: List<*>, glowIntensity: Float, @JvmField val sizing: ThemeSizing,
) {
    /**
     * Glow is on only for a positive intensity. 0.4 gives Glow(true, 0.4), while 0 or any negative
     * value gives enabled false, with the raw intensity still stored.
     */
    @JvmField val glow = Glow(glowIntensity > 0f, glowIntensity)
    /**
     * The key corner radius is the medium shape size, so a medium of 12 gives Metrics(12).
     */
    @JvmField val metrics = Metrics(shape.medium)
}

object KeyboardThemes {
    /** The default keyboard theme, built once by the theme value group. */
    private val default by lazy { IndexedValueSupplier(12).invoke() as KeyboardTheme }

    @JvmStatic fun current(): KeyboardTheme = default
}

/** Keys are drawn flat, without shadow, gloss or border, when effects are set to lite. */
object KeyStyle {
    /**
     * Reads the setting on each call, with no caching; any value other than exactly lite,
     * including null, gives false.
     */
    @JvmStatic fun useFlatStyle(): Boolean = KbSettings.raw("effects") == "lite"
}

object BorderDefaults {
    /** The hairline key border, in dp. */
    @JvmField val width = 0.5f
}

object PlatformCheck {
    /**
     * Returns false unconditionally, so callers never take an inspection-mode branch.
     */
    @JvmStatic fun isInspectionMode(): Boolean = false

    /** The newer haptic constants exist from API 34. */
    @JvmStatic fun check(): Boolean = Build.VERSION.SDK_INT >= 34
}

class ThemeColor(@JvmField val id: String)

/** The colour slots a theme can set, keyed by id (each slot's id is its name here). */
object ThemeColors {
    /**
     * Ids are unique because each one matches its field name; there are 45 slots, first through
     * fortyFifth.
     */
    @JvmField val first = ThemeColor("first")
    @JvmField val second = ThemeColor("second")
    @JvmField val third = ThemeColor("third")
    @JvmField val fourth = ThemeColor("fourth")
    @JvmField val fifth = ThemeColor("fifth")
    @JvmField val sixth = ThemeColor("sixth")
    @JvmField val seventh = ThemeColor("seventh")
    @JvmField val eighth = ThemeColor("eighth")
    @JvmField val ninth = ThemeColor("ninth")
    @JvmField val tenth = ThemeColor("tenth")
    @JvmField val eleventh = ThemeColor("eleventh")
    @JvmField val twelfth = ThemeColor("twelfth")
    @JvmField val thirteenth = ThemeColor("thirteenth")
    @JvmField val fourteenth = ThemeColor("fourteenth")
    @JvmField val fifteenth = ThemeColor("fifteenth")
    @JvmField val sixteenth = ThemeColor("sixteenth")
    @JvmField val seventeenth = ThemeColor("seventeenth")
    @JvmField val eighteenth = ThemeColor("eighteenth")
    @JvmField val nineteenth = ThemeColor("nineteenth")
    @JvmField val twentieth = ThemeColor("twentieth")
    @JvmField val twentyFirst = ThemeColor("twentyFirst")
    @JvmField val twentySecond = ThemeColor("twentySecond")
    @JvmField val twentyThird = ThemeColor("twentyThird")
    @JvmField val twentyFourth = ThemeColor("twentyFourth")
    @JvmField val twentyFifth = ThemeColor("twentyFifth")
    @JvmField val twentySixth = ThemeColor("twentySixth")
    @JvmField val twentySeventh = ThemeColor("twentySeventh")
    @JvmField val twentyEighth = ThemeColor("twentyEighth")
    @JvmField val twentyNinth = ThemeColor("twentyNinth")
    @JvmField val thirtieth = ThemeColor("thirtieth")
    @JvmField val thirtyFirst = ThemeColor("thirtyFirst")
    @JvmField val thirtySecond = ThemeColor("thirtySecond")
    @JvmField val thirtyThird = ThemeColor("thirtyThird")
    @JvmField val thirtyFourth = ThemeColor("thirtyFourth")
    @JvmField val thirtyFifth = ThemeColor("thirtyFifth")
    @JvmField val thirtySixth = ThemeColor("thirtySixth")
    @JvmField val thirtySeventh = ThemeColor("thirtySeventh")
    @JvmField val thirtyEighth = ThemeColor("thirtyEighth")
    @JvmField val thirtyNinth = ThemeColor("thirtyNinth")
    @JvmField val fortieth = ThemeColor("fortieth")
    @JvmField val fortyFirst = ThemeColor("fortyFirst")
    @JvmField val fortySecond = ThemeColor("fortySecond")
    @JvmField val fortyThird = ThemeColor("fortyThird")
    @JvmField val fortyFourth = ThemeColor("fortyFourth")
    @JvmField val fortyFifth = ThemeColor("fortyFifth")
}

class TypeSpec(@JvmField val size: Float, @JvmField val lineHeight: Float, @JvmField val letterSpacing: Float, @JvmField val weight: Int)

class TabGeometry(
    @JvmField val x: Float, @JvmField val topInset: Float, @JvmField val dx: Float, @JvmField val dy: Float,
    @JvmField val radius: Float, @JvmField val shoulder: Float, @JvmField val arcRadius: Float, @JvmField val sweepDegrees: Float,
)

enum class IconWeight { Regular }

/** The system family, and one family per optical size bucket (14, 18, 24, 32), kept once made. */
object OpticalFonts {
    /**
     * Maps a bucket to its font wrapper; forSize adds entries and nothing removes them.
     */
    @JvmField val cache = HashMap<Int, K0.r>()
    /**
     * Built on first access only, and kept apart from the cache entries.
     */
    @JvmField val systemFamily: Lazy<K0.r> = lazy { K0.r(FontFamily.Default) }

    /**
     * Every bucket gets its own wrapper of FontFamily.Default, so buckets differ only by instance.
     */
    @JvmStatic fun forSize(bucket: Int): Any = cache.getOrPut(bucket) { K0.r(FontFamily.Default) }
}

object FontLoader {
    /** The family for a text size: the optical family of its bucket. */
    @JvmStatic fun load(size: Int): Any = OpticalFonts.forSize(if (size <= 14) 14 else if (size <= 18) 18 else if (size <= 24) 24 else 32)
}

object DefaultHolder {
    /** No undo state outside an UndoProvider. */
    @JvmField val value: Any? = null
}

object DependencyHolder {
    @JvmField val value: M.h1_2 = x0.y0.f
}

/** Line icons on a 24 grid: [path] stroked (or filled when [filled]), [extraPath] always stroked. */
object IconFactory {
    @JvmStatic
    fun create(name: String, path: String, filled: Boolean, autoMirror: Boolean, stroke: Float, extraPath: String?, mask: Int): ImageVector {
        // Bit 16 of mask, or a stroke of 0 or less, falls back to width 2. A stroke of 1.5 with
        // mask 0 gives 1.5, while mask 16 gives 2.
        val width = if (mask and 16 == 0 && stroke > 0f) stroke else 2f
        // A 24 by 24 dp image over a 24-unit viewport. Bit 8 of mask turns auto mirroring off even
        // when autoMirror is true.
        val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = mask and 8 == 0 && autoMirror)
        val black = SolidColor(Color.Black)
        fun nodes(d: String) = PathParser().parsePathString(d).toNodes()
        // A filled main path gets no stroke, so width only affects it when filled is false.
        if (filled) builder.addPath(nodes(path), fill = black)
        else builder.addPath(nodes(path), stroke = black, strokeLineWidth = width, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
        // Bit 32 of mask drops the extra path, and a null extraPath is skipped the same way. The
        // extra path is always stroked, with the same width and round caps and joins as a stroked
        // main path.
        if (mask and 32 == 0 && extraPath != null) {
            builder.addPath(nodes(extraPath), stroke = black, strokeLineWidth = width, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
        }
        return builder.build()
    }
}
