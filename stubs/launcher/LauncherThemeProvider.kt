// Stand-in for the Keel launcher's theme provider (another app): it publishes one theme JSON at
// content://org.example.studylauncher.theme/theme, as a single row whose first column holds it,
// and notifies observers when a new one is published. Registered by the tests and the start command.
package launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class LauncherThemeProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf("json")).apply { if (uri.path == "/theme") addRow(arrayOf(theme)) }

    override fun getType(uri: Uri): String = "application/json"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    /** Publishes a new theme and tells observers of the theme URI. */
    fun publish(json: String) {
        theme = json
        context!!.contentResolver.notifyChange(THEME, null)
    }

    companion object {
        const val AUTHORITY = "org.example.studylauncher.theme"
        val THEME: Uri = Uri.parse("content://$AUTHORITY/theme")
        @Volatile var theme = """{"dark":true,"accent":"#FF8A00","background":"#101820"}"""
    }
}
