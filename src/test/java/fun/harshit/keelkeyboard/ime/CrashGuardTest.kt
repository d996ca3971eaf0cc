/*
 * Checks that an uncaught exception on a background thread leaves a report naming the exception
 * type but not its message. The unseen flag can be taken only once, and a second crash turns on
 * safe mode until clear is called.
 */
package `fun`.harshit.keelkeyboard.ime

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashGuardTest {
    /**
     * run is Kotlin's scope function here, so the throw happens on the new thread and join waits
     * for that thread to end.
     */
    private fun crashOnAThread() = Thread { throw IllegalStateException("boom") }.run { start(); join() }

    @Test
    fun crashesAreRecordedAndRepeatedOnesTurnOnSafeMode() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(CrashGuard.safeMode())
        crashOnAThread()
        val report = CrashGuard.last(app)!!
        assertTrue(report, report.contains("CRASH") && report.contains("IllegalStateException"))
        assertFalse(report.contains("boom"))
        assertFalse(CrashGuard.safeMode())
        assertTrue(CrashGuard.takeUnseen(app))
        assertFalse(CrashGuard.takeUnseen(app))

        crashOnAThread()
        assertTrue(CrashGuard.safeMode())
        CrashGuard.clear(app)
        assertFalse(CrashGuard.safeMode())
    }
}
