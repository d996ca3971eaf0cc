/*
 * Exposes KeyboardTools to another app through ContentProvider.call. "list" describes every tool
 * and its parameters as a JSON array, and "run" hands the tool name and argument string to
 * KeyboardTools.run. The provider holds no data of its own, so the table methods return null or 0.
 */
package `fun`.harshit.keelkeyboard

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The keyboard's tools for the Keel launcher's assistant. call("list") gives the tools as JSON
 * under "tools"; call("run", name, {"args": json}) runs one and gives its reply under "result".
 */
class ToolsProvider : ContentProvider() {
    override fun onCreate() = true

    /**
     * arg carries the tool name; a missing name or args becomes an empty string, and an unknown
     * method returns a null Bundle.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "list" -> Bundle().apply { putString("tools", list()) }
        "run" -> Bundle().apply { putString("result", KeyboardTools.run(arg.orEmpty(), extras?.getString("args").orEmpty())) }
        else -> null
    }

    private fun list() = buildJsonArray {
        // Each tool becomes one object with its name, description, access and a params array, in
        // the order of KeyboardTools.tools.
        for (t in KeyboardTools.tools) addJsonObject {
            put("name", t.name)
            put("description", t.description)
            put("access", t.access)
            putJsonArray("params") {
                for (p in t.params) addJsonObject {
                    put("name", p.name)
                    put("type", p.type)
                    put("description", p.description)
                    put("required", p.required)
                }
            }
        }
    }.toString()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
