package app.ui

import android.content.Context

/** The application context, for toasts; set once by KbEnv.init. */
@JvmField var appContext: Context? = null

/** Whether haptic feedback is on; KbEnv.init points it at the "haptics" setting. */
@JvmField var featureCheck: () -> Boolean = { true }

fun isFeatureEnabled(): Boolean = featureCheck()
