/*
 * Checks KbSettings' defaults and the validation done by set. set returns null on success and a
 * message when the value is refused. Integers are checked for type and range, booleans must be
 * true or false, options must come from their list, and a layout list must name at least one
 * layout. Calling init again with a fresh PrefStore named "keyboard" shows that both set values
 * and resets are kept in preferences.
 */
package `fun`.harshit.keelkeyboard.data

import core.PrefStore
import `fun`.harshit.keelkeyboard.KeyboardApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KbSettingsTest {
    @Test
    fun defaultsThenSetChecksTypeRangeAndOptionsAndReset() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is KeyboardApp)
        assertEquals(100, KbSettings.int("keyHeight"))
        assertTrue(KbSettings.bool("suggestions"))
        assertEquals(listOf("en_qwerty"), KbSettings.enabledLayouts())

        assertNull(KbSettings.set("keyHeight", "120"))
        // Both an out-of-range number and a non-numeric value are refused and leave the stored 120
        // in place.
        assertNotNull(KbSettings.set("keyHeight", "200"))
        assertNotNull(KbSettings.set("keyHeight", "tall"))
        assertEquals(120, KbSettings.int_("keyHeight"))
        assertNotNull(KbSettings.set("haptics", "maybe"))
        assertNull(KbSettings.set("haptics", "false"))
        assertFalse(KbSettings.bool("haptics"))
        assertNotNull(KbSettings.set("oneHanded", "middle"))
        assertNull(KbSettings.set("oneHanded", "left"))
        // A list made only of a separator and spaces names no layout and is refused.
        assertNotNull(KbSettings.set("layouts", " , "))
        assertEquals("Unknown setting nope.", KbSettings.set("nope", "1"))

        // Values are kept in the preferences: a fresh read of the store sees them.
        KbSettings.init(PrefStore(app, "keyboard"))
        // The value set earlier survives re-reading the store.
        assertEquals("left", KbSettings.raw("oneHanded"))
        KbSettings.reset("keyHeight")
        assertEquals(100, KbSettings.int("keyHeight"))
        // Re-reading the store after reset still gives the default, so the reset was written to
        // preferences too.
        KbSettings.init(PrefStore(app, "keyboard"))
        assertEquals(100, KbSettings.int("keyHeight"))
    }
}
