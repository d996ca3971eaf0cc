package `fun`.harshit.keelkeyboard.ui

import android.app.ActivityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.AnimationsSettings
import app.ui.AppTheme
import app.ui.FxLevel
import app.ui.InteractionDefaults
import app.ui.appTheme
import `fun`.harshit.keelkeyboard.KbEnv
import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.ime.CrashGuard
import `fun`.harshit.keelkeyboard.ime.FxLogic
import `fun`.harshit.keelkeyboard.ime.FxTier

/**
 * Effect intensity constants and the resolved <b>effects tier</b> ([FxTier]).
 */
object Fx {
  const val GLOW_ALPHA = 0.55f

  const val SHEEN_ALPHA = 0.07f

  const val PRESS_MIX = 0.40f

  const val FILL_MIX_CAPS = 0.55f

  const val FILL_MIX_SHIFT = 0.30f

  const val BLOOM_ALPHA = 0.35f

  const val PRESS_DEPTH_FULL = 0.07f

  const val PRESS_DEPTH_LITE = 0.04f

  // Queried once; false when the system service can't be read.
  @Suppress("UNCHECKED_CAST")
  private val lowRam: Boolean by lazy(IconSupplier(1) as () -> Boolean)

  @JvmStatic
  fun isLowRam(): Boolean =
    // A missing service or any exception while reading it counts as not low-RAM.
    runCatching { KbEnv.app.getSystemService(ActivityManager::class.java)!!
                    .isLowRamDevice }
            .getOrDefault(false)

  /**
   * Resolves the effects tier with [FxLogic.resolve] from the "effects" setting, the animation
   * settings, the theme, the low-RAM flag and the crash guard's safe mode.
   */
  @Composable
  fun tier(): FxTier {
        val effects = KbSettings.raw("effects")

        val easing = InteractionDefaults.easing

        val animationsOff = AnimationsSettings.off()

        val reducedMotion = AnimationsSettings.reduced()

        // A strength of zero or below means the theme wants no effects.
        val noThemeFx = AppTheme.current().fx.strength <= 0.0F

    // Only these four values are keys. A change in safe mode alone keeps the earlier tier until
    // one of them changes, and lowRam never changes once read.
    return remember(effects, animationsOff, reducedMotion, noThemeFx) {
        FxLogic.resolve(
            effects,
            animationsOff,
            reducedMotion,
            noThemeFx,
            lowRam,
            CrashGuard.safeMode(),
        )
      }
  }
}

// Keyboard backdrop: the theme background, then ambient glows or a faint
// wash, and a rim along the top edge. At Off only the background is drawn.
fun Modifier.keyBackdrop(tier: FxTier): Modifier =
    drawBehind {
        drawKeyBackdrop(tier)
    }

/**
 * Each drawRect paints over the one before, so the background goes first and the rim last.
 */
private fun DrawScope.drawKeyBackdrop(tier: FxTier) {
    val theme = appTheme()
    // Theme background first.
    drawRect(appTheme().background)
    // w and h are in pixels. The rim is a fixed 1.5 px tall, and its alpha tops out at 0.5 because
    // strength is clamped to 0..1 before halving. For example, strength 0.8 gives 0.4.
    val w = size.width
    val h = size.height

    // Off skips the glows, the wash and the rim.
    if (tier == FxTier.Off) return

    // Layered soft glows that make the surface feel like glass.
    if (theme.fxLevel == FxLevel.Full && tier == FxTier.Full) {
        // Glows need both the theme level and the tier at Full. Any other pairing except Off gets
        // the wash.
        drawRect(
            brush = Brush.verticalGradient(theme.highlightColor)
        )
        // Key-colour glow near the top-left. At intensity 1 it is 0.22 alpha, with a radius of 80%
        // of the width.
        drawRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    theme.keyColor.copy(alpha = 0.22f * theme.intensity),
                    Color.Transparent,
                ),
                center = Offset(w * 0.15f, h * 0.05f),
                radius = w * 0.80f,
            )
        )
        // Accent glow centred at mid-height near the right edge, 0.10 alpha per unit of intensity.
        drawRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    theme.accentColor.copy(alpha = 0.10f * theme.intensity),
                    Color.Transparent,
                ),
                center = Offset(w * 0.95f, h * 0.5f),
                radius = w * 0.7f,
            )
        )
    } else {
        // Just a faint wash
        drawRect(
            brush = Brush.verticalGradient(
                listOf(appTheme().keyColor.copy(alpha = 0.06f), Color.Transparent)
            )
        )
    }

    // Rim along the top edge; its strength only counts while the rim is enabled
    drawRect(
        brush = Brush.horizontalGradient(
            colors = listOf(
                Color.Transparent,
                appTheme().keyColor.copy(
                    alpha = 0.5f * (if (appTheme().rim.enabled) appTheme().rim.strength else 0f).coerceIn(0f, 1f)
                ),
                Color.Transparent,
            )
        ),
        size = Size(w, 1.5f),
    )

}
