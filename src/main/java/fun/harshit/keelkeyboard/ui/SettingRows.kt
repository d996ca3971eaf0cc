/*
 * Renders one SettingRow per key in list order, skipping any key for which KbSettings.def returns
 * null.
 */
package `fun`.harshit.keelkeyboard.ui

import M.m_2
import `fun`.harshit.keelkeyboard.data.KbSettings
import t.y_2

internal class SettingRows(private val keys: List<String>) : (y_2, m_2, Int) -> Unit {
    override fun invoke(
        scope: y_2,
        composer: m_2,
        changed: Int,
    ) {
        for (key in keys) KbSettings.def(key)?.let { SettingRow(it, composer, 0) }
    }
}
