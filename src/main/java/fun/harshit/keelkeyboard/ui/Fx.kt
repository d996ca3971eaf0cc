package `fun`.harshit.keelkeyboard.ui

import android.app.ActivityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.AnimationsSettings
import app.ui.AppTheme
import app.ui.InteractionDefaults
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
  private val lowRam: Boolean by lazy {
    // A missing service or any exception while reading it counts as not low-RAM.
    runCatching { KbEnv.app.getSystemService(ActivityManager::class.java)
                    .isLowRamDevice }
            .getOrDefault(false)
  }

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
