/*
 * Defines the app's colour, type, spacing, shape and motion values, and the single theme object
 * that every screen reads. AppTheme holds two Compose state values: the system dark flag and an
 * optional theme applied from JSON. current picks the JSON theme when one is set, or else the
 * built-in Dark or Light. The AppTheme composable copies the system dark setting into that state
 * on each composition, builds a Material colour scheme from the current theme and provides it to
 * its content. The motion helpers read the system animator scale through appContext on every call.
 */
package app.ui

import android.provider.Settings
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `fun`.harshit.keelkeyboard.data.KbSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

enum class ButtonVariant { Primary, Tonal, Ghost, Danger }

/** How much glass effect the theme asks for. */
enum class FxLevel { Full, Lite, Off }

/** The app's type scale; every style carries the theme's text colour. */
class KeelType(private val text: Color, private val muted: Color) {
    /**
     * The colour defaults to the main text colour. Size and line height are in sp, so both scale
     * with the user's font size.
     */
    private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal, color: Color = text) =
        TextStyle(color = color, fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)

    val body = style(16, 21)
    val bodyMedium = style(14, 20)
    val bodySmall = style(13, 18, color = muted)
    /**
     * Several names are aliases that share one TextStyle instance: small is bodySmall, and
     * titleSmall and headline are titleMedium.
     */
    val small = bodySmall
    val caption = style(12, 16, color = muted)
    val category = caption
    val label = style(13, 18, FontWeight.Medium)
    val title = style(20, 25, FontWeight.SemiBold)
    val titleMedium = style(17, 22, FontWeight.SemiBold)
    val titleSmall = titleMedium
    val headline = titleMedium
    val display = style(28, 34, FontWeight.Bold)
    val sectionLabel = style(13, 18, FontWeight.SemiBold, muted)
    val sectionTitle = sectionLabel
    val button = style(16, 20, FontWeight.SemiBold)
    val buttonLeading = button
    val actionLabel = style(15, 20, FontWeight.SemiBold)
    val shortcut = actionLabel
    val chipBadge = style(11, 13, FontWeight.SemiBold)
    val key = style(22, 26)
}

class ThemeSettings(
    val onAccentOverride: Long? = null,
    val scrimColor: Long? = null,
    val iconStyle: String = "rounded",
    val cornerStyle: String = "plain",
)

/**
 * Returned by KeelTheme.rim, which turns it on in dark themes only, at a fixed strength of 0.6.
 */
class Rim(val enabled: Boolean, val strength: Float)

/**
 * One theme, read by the screens and the keyboard under the names they use: keelColors(),
 * currentTheme(), appTheme(), palette and AppTheme.current all return it.
 */
class KeelTheme(
    val isDark: Boolean,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val surfaceHigh: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    val onAccent: Color,
    val danger: Color,
    val warning: Color,
    val divider: Color,
    val keyColor: Color,
    val intensity: Float = 1f,
    val fxLevel: FxLevel = FxLevel.Full,
    val settings: ThemeSettings = ThemeSettings(),
) {
    /**
     * Built once per KeelTheme from its two text colours; type returns this same instance.
     */
    val typography = KeelType(textPrimary, textSecondary)
    val type get() = typography
    val text get() = textPrimary
    val textColor get() = textPrimary
    val onSurface get() = textPrimary
    val muted get() = textSecondary
    val mutedColor get() = textSecondary
    val hint get() = textSecondary
    val onSurfaceVariant get() = textSecondary
    val raised get() = surfaceVariant
    val cardColor get() = surfaceVariant
    val buttonSecondary get() = textSecondary
    val error get() = danger
    val accentColor get() = accent
    val primaryColor get() = accent
    /**
     * Allocates a new two-colour list on each read: white at 6% alpha in dark themes or 25% in
     * light ones, followed by transparent.
     */
    val highlightColor get() = listOf(Color.White.copy(alpha = if (isDark) 0.06f else 0.25f), Color.Transparent)
    /**
     * rim, corner and fx also allocate a new object on each read. fx carries intensity, which is 1
     * unless applyJson set another value.
     */
    val rim get() = Rim(enabled = isDark, strength = 0.6f)
    val corner get() = Corner(0.6f)
    val fx get() = Strength(intensity)
    val dimens get() = Dimensions

    class Corner(val smoothing: Float)
    class Strength(val strength: Float)
    object Dimensions { val bottomSpace: Dp = 24.dp }
}

/**
 * The built-in light theme. applyJson also uses it for every colour a light JSON theme leaves out.
 */
private val Light = KeelTheme(
    isDark = false,
    background = Color(0xFFF2F3F6), surface = Color(0xFFFFFFFF), surfaceVariant = Color(0xFFE3E6EC),
    surfaceHigh = Color(0xFFFFFFFF), textPrimary = Color(0xFF1A1C21), textSecondary = Color(0xFF5C6370),
    accent = Color(0xFF2F67D8), onAccent = Color(0xFFFFFFFF), danger = Color(0xFFC62828),
    warning = Color(0xFF9A5B00), divider = Color(0xFFD3D7DF), keyColor = Color(0xFFFFFFFF),
)

/**
 * The built-in dark theme, used when dark is true and no JSON theme is set. It also supplies every
 * colour a dark JSON theme leaves out.
 */
private val Dark = KeelTheme(
    isDark = true,
    background = Color(0xFF111317), surface = Color(0xFF1C1F25), surfaceVariant = Color(0xFF2B2F37),
    surfaceHigh = Color(0xFF353A44), textPrimary = Color(0xFFECEEF2), textSecondary = Color(0xFFA4AAB6),
    accent = Color(0xFF7DA6FF), onAccent = Color(0xFF0C1222), danger = Color(0xFFFF6B6B),
    warning = Color(0xFFFFB74D), divider = Color(0xFF3A3F4A), keyColor = Color(0xFF3A3F4A),
)

object AppTheme {
    /** Follows the system night mode; set by the AppTheme composable. */
    var dark by mutableStateOf(false)
    /** The launcher's theme, when one was applied. */
    private var launcher by mutableStateOf<KeelTheme?>(null)

    // Reading current during composition subscribes to both dark and launcher, so a change to
    // either recomposes its readers. For example, with launcher null and dark true, this gives
    // Dark.
    val current: KeelTheme get() = launcher ?: if (dark) Dark else Light
    fun current(): KeelTheme = current

    /** The current theme's colours packed as longs, for the tab labels and placeholders written in Java. */
    class PackedColors(
        @JvmField val selectedText: Long, @JvmField val unselectedText: Long,
        @JvmField val placeholder: Long, @JvmField val highlight: Long,
    )

    // Each field is a Color's value, a ULong, reinterpreted bit for bit as a Long. The values are
    // read once, so an existing PackedColors does not follow a later theme change.
    @JvmStatic
    fun colors() = current.let {
        PackedColors(it.textPrimary.value.toLong(), it.textSecondary.value.toLong(), it.surfaceVariant.value.toLong(), it.accent.value.toLong())
    }

    /** Packed snackbar colours: 0 the container, 1 the content, else the action. */
    @JvmStatic
    fun snackbarColor(role: Int): Long = current.let { (if (role == 0) it.surfaceHigh else if (role == 1) it.textPrimary else it.accent).value.toLong() }

    // These shortcuts read current on every access, so they follow theme changes.
    val cardColor get() = current.cardColor
    val accentColor get() = current.accentColor
    val mutedColor get() = current.mutedColor
    val textColor get() = current.textColor
    val typography get() = current.typography

    /**
     * Applies a theme JSON: "dark" (boolean) and any of the colours by name (background, surface,
     * surfaceVariant, surfaceHigh, text, textSecondary, accent, onAccent, danger, warning, divider,
     * key) as "#RRGGBB" or "#AARRGGBB"; "intensity" (0..1). Null or unreadable JSON restores the
     * default theme.
     */
    @JvmStatic
    fun applyJson(json: String?) {
        // A parse failure, or JSON that is not an object (such as an array), makes the cast throw
        // inside runCatching, which yields null.
        val o = json?.let { runCatching { Json.parseToJsonElement(it) as JsonObject }.getOrNull() }
        // With launcher cleared, current falls back to Dark or Light according to the system flag.
        if (o == null) {
            launcher = null
            return
        }
        // A key that is missing, holds a non-primitive or holds JSON null gives null.
        fun str(k: String) = (o[k] as? JsonPrimitive)?.contentOrNull
        // Without a boolean "dark", the system flag decides; a value such as "yes" is not a
        // boolean and is ignored.
        val isDark = (o["dark"] as? JsonPrimitive)?.booleanOrNull ?: dark
        val b = if (isDark) Dark else Light
        // A colour keeps the base theme's value when its key is absent or parseColor rejects the
        // string; for example, "#12" throws and is caught, so the base colour stays.
        fun c(k: String, d: Color): Color = str(k)?.let { s ->
            runCatching { Color(android.graphics.Color.parseColor(s)) }.getOrNull()
        } ?: d
        // intensity is parsed from the primitive's text and clamped, so 1.5 becomes 1 and -2
        // becomes 0. An unparsable value keeps the base value of 1. fxLevel and settings keep
        // their defaults.
        launcher = KeelTheme(
            isDark, c("background", b.background), c("surface", b.surface), c("surfaceVariant", b.surfaceVariant),
            c("surfaceHigh", b.surfaceHigh), c("text", b.textPrimary), c("textSecondary", b.textSecondary),
            c("accent", b.accent), c("onAccent", b.onAccent), c("danger", b.danger), c("warning", b.warning),
            c("divider", b.divider), c("key", b.keyColor),
            intensity = str("intensity")?.toFloatOrNull()?.coerceIn(0f, 1f) ?: b.intensity,
        )
    }
}

/** The app's theme around [content]: the KeelTheme colours, also as a Material colour scheme. */
@Composable
fun AppTheme(dark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The state is written only when the flag differs, so a composition that sees an unchanged
    // flag does not invalidate the readers of dark.
    if (AppTheme.dark != dark) AppTheme.dark = dark
    // A JSON theme's isDark may differ from the system flag, so the scheme below follows t.isDark,
    // not dark.
    val t = AppTheme.current
    val scheme = if (t.isDark) {
        darkColorScheme(primary = t.accent, onPrimary = t.onAccent, background = t.background, surface = t.surface,
            onSurface = t.textPrimary, onBackground = t.textPrimary, onSurfaceVariant = t.textSecondary,
            surfaceVariant = t.surfaceVariant, error = t.danger, outline = t.divider)
    } else {
        lightColorScheme(primary = t.accent, onPrimary = t.onAccent, background = t.background, surface = t.surface,
            onSurface = t.textPrimary, onBackground = t.textPrimary, onSurfaceVariant = t.textSecondary,
            surfaceVariant = t.surfaceVariant, error = t.danger, outline = t.divider)
    }
    MaterialTheme(colorScheme = scheme) {
        // Material Text and Icon inside content default to the theme's primary text colour.
        CompositionLocalProvider(LocalContentColor provides t.textPrimary, content = content)
    }
}

/**
 * Each of these returns the current theme, or its typography, read at call time.
 */
fun keelColors(): KeelTheme = AppTheme.current
fun keelType(): KeelType = AppTheme.current.typography
fun currentTheme(): KeelTheme = AppTheme.current
fun appTheme(): KeelTheme = AppTheme.current
fun appTypography(): KeelType = AppTheme.current.typography
fun palette(): KeelTheme = AppTheme.current
val palette: KeelTheme get() = AppTheme.current

/** Clamps a surface level to 0..2. */
fun surfaceLevel(level: Int, min: Int, max: Int): Int = level.coerceIn(min, max)

/** A Dp for Java callers, boxed. */
fun dpOf(value: Float): Dp? = value.dp

// Spacing, sizes and shapes.
val spacingSmall: Dp = 8.dp
val spacingMedium: Dp = 12.dp
val spacingLarge: Dp = 16.dp
val SmallSpacing: Dp = 8.dp
val MediumSpacing: Dp = 12.dp
val TextSpacing: Dp = 6.dp
val ContentPadding: Dp = 20.dp
val DialogMargin: Dp = 24.dp
val ContentMaxWidth: Dp = 640.dp
val ButtonIconSize: Dp = 18.dp
/**
 * Uses DividerThickness, the same value that Borders.hairline uses.
 */
val HairlineThickness: Dp = DividerThickness
val itemSpacing: Dp = 8.dp
val rowSpacing: Dp = 12.dp
val keySize: Dp = 44.dp
val keyShape: Shape = RoundedCornerShape(8.dp)
val DialogShape: Shape = RoundedCornerShape(20.dp)
val ListItemShape: Shape = RoundedCornerShape(12.dp)

object Sizes {
    val minTouchHeight = 48.dp
    val iconSize = 20.dp
    val dotSize = 8.dp
}

object IconSizes {
    val small = 16.dp
}

object RowHeights {
    val single = 48.dp
    val withSubtitle = 64.dp
    val topBar = 56.dp
}

object Borders {
    val hairline = DividerThickness
}

object Space {
    val tiny = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
}

object Dims {
    val touch = 44.dp
    val bar = 44.dp
    val icon = 20.dp
    val cell = 40.dp
    val dot = 8.dp
}

object KeelShapes {
    val Button: Shape = RoundedCornerShape(12.dp)
    val Row: Shape = RoundedCornerShape(12.dp)
    val Line: Shape = RoundedCornerShape(4.dp)
}

object KbShapes {
    /**
     * RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, which gives a
     * full pill at any height.
     */
    val pill: Shape = RoundedCornerShape(50)
    val round: Shape = CircleShape
    val card: Shape = RoundedCornerShape(10.dp)
}

object AppShapes {
    val item: Shape = RoundedCornerShape(12.dp)
}

/** The system animation scale: 0 turns animations off, below 1 reduces them. */
object AnimationsSettings {
    /**
     * Reads the global animator scale on each call. Without appContext, or when the setting is
     * absent, the scale is 1, so animations count as on.
     */
    private fun scale(): Float = appContext?.let {
        Settings.Global.getFloat(it.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    } ?: 1f

    /**
     * For example, a scale of 0.5 is reduced but not off; only exactly 0 counts as off.
     */
    fun off(): Boolean = scale() == 0f
    fun reduced(): Boolean = scale() < 1f
    /**
     * reduceMotion, isDisabled and isEnabled test off only, so a scale of 0.5 still animates.
     */
    @JvmStatic fun reduceMotion(): Boolean = off()
    @JvmStatic fun isEnabled(): Boolean = !off()
    @JvmStatic fun isDisabled(): Boolean = off()
    @JvmStatic fun isReduced(): Boolean = reduced()

    /** The animator scale as last re-read by a broadcast receiver or a settings observer. */
    @JvmField val broadcastSetting = mutableStateOf<Any?>(null)
    /**
     * readBroadcastSetting and readObservedSetting both return the live scale, boxed as Any,
     * rather than the values held in these states.
     */
    @JvmField val observedSetting = mutableStateOf<Any?>(null)
    @JvmStatic fun readBroadcastSetting(): Any = scale()
    @JvmStatic fun readObservedSetting(): Any = scale()
}

object Motion {
    /**
     * The control points (0.2, 0) and (0, 1) give a fast start and a slow finish.
     */
    @JvmField val easing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

    /** Press scaling is off with animations. */
    @JvmStatic fun scaleDisabled(): Boolean = AnimationsSettings.off()
}

object MotionPrefs {
    val easing: Easing get() = Motion.easing
    fun reduceMotion(): Boolean = AnimationsSettings.reduceMotion()
}

object InteractionDefaults {
    val easing: Easing get() = Motion.easing
    /**
     * spec holds the easing object fixed when the object is initialised, while easing reads
     * Motion.easing on each access.
     */
    @JvmField val spec: Easing = Motion.easing
}

fun animationsDisabled(): Boolean = AnimationsSettings.off()

fun highContrastEnabled(): Boolean = KbSettings.bool("highContrast")

fun relativeLuminance(c: Color): Double = c.luminance().toDouble()

object DesignTokens {
    /** The font scale of the app's configuration. */
    fun fontScale(): Float = appContext?.resources?.configuration?.fontScale ?: 1f

    // Both specs snap straight to the end when the animator scale is 0. Otherwise this one is a
    // 200 ms tween with Motion.easing.
    fun <T> standardSpec(): FiniteAnimationSpec<T> =
        if (AnimationsSettings.reduceMotion()) snap() else tween(200, easing = Motion.easing)

    // A damping ratio of 0.85 is below 1, so the spring overshoots slightly before it settles.
    fun <T> emphasizedSpec(): FiniteAnimationSpec<T> =
        if (AnimationsSettings.reduceMotion()) snap() else spring(dampingRatio = 0.85f, stiffness = 440f)
}
