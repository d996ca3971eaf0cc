package `fun`.harshit.keelkeyboard

import `fun`.harshit.keelkeyboard.ime.KeelImeService
import app.ui.ThemeSync
import java.io.File
import launcher.LauncherThemeProvider
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.KeelServer

/**
 * The start command (./build.sh start "text"): the app in the host, the keyboard on a text field,
 * the text typed by tapping its keys; prints the field and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStart {
    @Test
    fun start() {
        val server = KeelServer().start()
        try {
            // The launcher's theme, as its provider publishes it.
            Robolectric.setupContentProvider(LauncherThemeProvider::class.java, LauncherThemeProvider.AUTHORITY)
            ThemeSync.INSTANCE.startSync(RuntimeEnvironment.getApplication())
            Thread.sleep(500)
            val h = ImeHarness(KeelImeService::class.java)
            h.type(System.getProperty("keel.text") ?: "hello world")
            println("The field holds: " + h.text)
            val png = File("target/keyboard.png")
            h.savePng(png)
            println("Keyboard screen: " + png.absolutePath)
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            h.idle(200)
            val shot = File("target/settings.png")
            saveView(settings.window.decorView, shot)
            println("Settings screen: " + shot.absolutePath)
        } finally {
            server.stop()
        }
    }
}
