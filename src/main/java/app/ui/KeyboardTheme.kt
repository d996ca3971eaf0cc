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

// The keyboard-surface theme that the decompiled key modifiers read (colours packed as longs),
// and the small value classes and tables around it.

class ThemePadding(@JvmField val small: Float, @JvmField val medium: Float, @JvmField val large: Float, @JvmField val xLarge: Float, @JvmField val bar: Int, extra: Any?)

class ThemeShape(@JvmField val small: Float, @JvmField val medium: Float, @JvmField val large: Float, @JvmField val xLarge: Float, @JvmField val sheet: Int, @JvmField val pill: Int)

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
    @JvmField val glow = Glow(glowIntensity > 0f, glowIntensity)
    @JvmField val metrics = Metrics(shape.medium)
}

object KeyboardThemes {
    /** The default keyboard theme, built once by the theme value group. */
    private val default by lazy { IndexedValueSupplier(12).invoke() as KeyboardTheme }

    @JvmStatic fun current(): KeyboardTheme = default
}

/** Keys are drawn flat, without shadow, gloss or border, when effects are set to lite. */
object KeyStyle {
    @JvmStatic fun useFlatStyle(): Boolean = KbSettings.raw("effects") == "lite"
}

object BorderDefaults {
    /** The hairline key border, in dp. */
    @JvmField val width = 0.5f
}

object PlatformCheck {
    @JvmStatic fun isInspectionMode(): Boolean = false

    /** The newer haptic constants exist from API 34. */
    @JvmStatic fun check(): Boolean = Build.VERSION.SDK_INT >= 34
}

class ThemeColor(@JvmField val id: String)

/** The named colour slots a theme can set, keyed by id. */
object ThemeColors {
    @JvmField val first = ThemeColor("background")
    @JvmField val second = ThemeColor("surface")
    @JvmField val third = ThemeColor("surfaceVariant")
    @JvmField val fourth = ThemeColor("surfaceHigh")
    @JvmField val fifth = ThemeColor("text")
    @JvmField val sixth = ThemeColor("textSecondary")
    @JvmField val seventh = ThemeColor("muted")
    @JvmField val eighth = ThemeColor("disabled")
    @JvmField val ninth = ThemeColor("divider")
    @JvmField val tenth = ThemeColor("accent")
    @JvmField val eleventh = ThemeColor("accentPressed")
    @JvmField val twelfth = ThemeColor("accentMuted")
    @JvmField val thirteenth = ThemeColor("warning")
    @JvmField val fourteenth = ThemeColor("danger")
    @JvmField val fifteenth = ThemeColor("highlight")
    @JvmField val sixteenth = ThemeColor("success")
    @JvmField val seventeenth = ThemeColor("error")
    @JvmField val eighteenth = ThemeColor("onAccent")
    @JvmField val nineteenth = ThemeColor("key")
    @JvmField val twentieth = ThemeColor("keyPressed")
    @JvmField val twentyFirst = ThemeColor("keySpecial")
    @JvmField val twentySecond = ThemeColor("keyText")
    @JvmField val twentyThird = ThemeColor("keyHint")
    @JvmField val twentyFourth = ThemeColor("keyBorder")
    @JvmField val twentyFifth = ThemeColor("keyShadow")
    @JvmField val twentySixth = ThemeColor("keyGlow")
    @JvmField val twentySeventh = ThemeColor("toolbar")
    @JvmField val twentyEighth = ThemeColor("toolbarIcon")
    @JvmField val twentyNinth = ThemeColor("toolbarActive")
    @JvmField val thirtieth = ThemeColor("suggestion")
    @JvmField val thirtyFirst = ThemeColor("suggestionText")
    @JvmField val thirtySecond = ThemeColor("suggestionDivider")
    @JvmField val thirtyThird = ThemeColor("panel")
    @JvmField val thirtyFourth = ThemeColor("panelText")
    @JvmField val thirtyFifth = ThemeColor("chip")
    @JvmField val thirtySixth = ThemeColor("chipSelected")
    @JvmField val thirtySeventh = ThemeColor("chipText")
    @JvmField val thirtyEighth = ThemeColor("card")
    @JvmField val thirtyNinth = ThemeColor("cardText")
    @JvmField val fortieth = ThemeColor("banner")
    @JvmField val fortyFirst = ThemeColor("bannerText")
    @JvmField val fortySecond = ThemeColor("scrim")
    @JvmField val fortyThird = ThemeColor("ripple")
    @JvmField val fortyFourth = ThemeColor("focus")
    @JvmField val fortyFifth = ThemeColor("link")
}

class TypeSpec(@JvmField val size: Float, @JvmField val lineHeight: Float, @JvmField val letterSpacing: Float, @JvmField val weight: Int)

class TabGeometry(
    @JvmField val x: Float, @JvmField val topInset: Float, @JvmField val dx: Float, @JvmField val dy: Float,
    @JvmField val radius: Float, @JvmField val shoulder: Float, @JvmField val arcRadius: Float, @JvmField val sweepDegrees: Float,
)

enum class IconWeight { Regular }

/** The system family, and one family per optical size bucket (14, 18, 24, 32), kept once made. */
object OpticalFonts {
    @JvmField val cache = HashMap<Int, K0.r>()
    @JvmField val systemFamily: d2.Lazy = a1.f_2.Lazy { K0.r(FontFamily.Default) }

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
        val width = if (mask and 16 == 0 && stroke > 0f) stroke else 2f
        val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = mask and 8 == 0 && autoMirror)
        val black = SolidColor(Color.Black)
        fun nodes(d: String) = PathParser().parsePathString(d).toNodes()
        if (filled) builder.addPath(nodes(path), fill = black)
        else builder.addPath(nodes(path), stroke = black, strokeLineWidth = width, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
        if (mask and 32 == 0 && extraPath != null) {
            builder.addPath(nodes(extraPath), stroke = black, strokeLineWidth = width, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
        }
        return builder.build()
    }
}
