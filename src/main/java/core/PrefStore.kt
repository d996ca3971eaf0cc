/*
 * Wraps one private SharedPreferences file for reading, writing and removing string values by key.
 */
package core

import android.content.Context
import android.content.SharedPreferences

/** String preferences in one SharedPreferences file. */
class PrefStore(ctx: Context, name: String) {
    private val prefs: SharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
