package `fun`.harshit.keelkeyboard

import android.app.Application
import app.ui.ThemeSync

import `fun`.harshit.keelkeyboard.ime.CrashGuard

class KeyboardApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // KbEnv is set up before CrashGuard is installed.
        KbEnv.init(this)
        CrashGuard.install(this)
        // The keyboard and the settings take their colours from the launcher's theme.
        ThemeSync.INSTANCE.startSync(this)
        ThemeSync.observeTheme(this)
    }
}
