package `fun`.harshit.keelkeyboard

import android.app.Application

import `fun`.harshit.keelkeyboard.ime.CrashGuard

class KeyboardApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // KbEnv is set up before CrashGuard is installed.
        KbEnv.init(this)
        CrashGuard.install(this)
    }
}
