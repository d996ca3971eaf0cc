/*
 * Checks that string resources resolve through the generated R class when the app runs under a
 * plain Application: app_name reads "Keel Keyboard" and subtype_hindi reads "Hindi".
 */
package `fun`.harshit.keelkeyboard

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun firstCommitRResolvesThroughLinkedResources() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Keel Keyboard", ctx.getString(R.string.app_name))
        assertEquals("Hindi", ctx.getString(R.string.subtype_hindi))
    }
}
