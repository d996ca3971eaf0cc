/*
 * Checks that the app theme keeps its default accent while no launcher theme provider is
 * registered. Once sync starts, the theme follows the provider, including a theme the provider
 * publishes later.
 */
package app.ui

import android.os.Looper
import androidx.compose.ui.graphics.Color
import java.time.Duration
import launcher.LauncherThemeProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeSyncTest {
    /** The sync runs on its own thread; waits until the theme has [accent]. */
    private fun awaitAccent(accent: Color): Color {
        // Polls for at most five seconds. On timeout it returns whatever accent is current, so the
        // caller's assertEquals reports the mismatch instead of the test hanging.
        val until = System.currentTimeMillis() + 5_000
        while (AppTheme.current.accent != accent && System.currentTimeMillis() < until) {
            // Idling the main looper lets posted theme updates run, and the sleep gives the sync
            // thread time to deliver its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return AppTheme.current.accent
    }

    @Test
    fun withoutALauncherTheDefaultThemeStaysThenItsThemeIsFollowed() {
        val app = RuntimeEnvironment.getApplication()
        val default = AppTheme.current.accent
        // No provider is registered yet, so this refresh must leave the default accent in place.
        ThemeSync.INSTANCE.refresh(ThemeSync.INSTANCE.getThemeStore(app))
        assertEquals(default, AppTheme.current.accent)

        // Registers the provider under its authority so that the sync started next can reach it.
        val launcher = Robolectric.setupContentProvider(LauncherThemeProvider::class.java, LauncherThemeProvider.AUTHORITY)
        ThemeSync.INSTANCE.startSync(app)
        assertEquals(Color(0xFFFF8A00), awaitAccent(Color(0xFFFF8A00)))
        assertEquals(true, keelColors().isDark)
        assertEquals(Color(0xFF101820), palette().background)

        launcher.publish("""{"accent":"#00A86B","dark":false}""")
        assertEquals(Color(0xFF00A86B), awaitAccent(Color(0xFF00A86B)))
        assertEquals(false, AppTheme.current.isDark)
    }
}
