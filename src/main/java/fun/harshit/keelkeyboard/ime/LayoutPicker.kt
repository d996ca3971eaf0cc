/*
 * Picks a layout id for an input field. A valid id named in the private options wins if it is
 * available; next comes the automatic code layout for fitting fields; otherwise the current id is
 * kept, even when it is null.
 */
package `fun`.harshit.keelkeyboard.ime

object LayoutPicker {
    fun requested(privateOpts: String?): String? {
        val opts = privateOpts ?: return null
        val entry = opts.split(',', ';', ' ')
            .map { it.trim() }
            .firstOrNull { it.startsWith("keel.layout=") } ?: return null
        // Example: "a;keel.layout=de_x" yields "de_x". Only the first matching token is read, and
        // an id that fails the pattern gives null.
        val id = entry.substringAfter('=', entry)
        return id.takeIf { it.matches(Regex("[a-z0-9_]{1,40}")) }
    }

    fun choose(
        f: FieldInfo,
        pkg: String,
        privateOpts: String?,
        current: String?,
        available: Set<String>,
        currentIsLatin: Boolean,
        codeAuto: Boolean,
    ): String? {
        requested(privateOpts)?.let { if (it in available) return it }

        // Fires only for a Latin current layout and a non-password field that is either flagged
        // isNull or is a text field in a package listed in CODE_PACKAGES.
        if (codeAuto &&
            "code_qwerty" in available &&
            currentIsLatin &&
            !f.password &&
            (f.isNull || (f.isText && pkg in CODE_PACKAGES))
        ) {
            return "code_qwerty"
        }
        return current
    }

    val CODE_PACKAGES = setOf(
        "com.termux", "com.termux.x11",
        "org.connectbot", "com.sonelli.juicessh", "com.server.auditor.ssh.client", "com.foxdebug.acode",
        "com.rhmsoft.code", "com.aide.ui", "com.dropbear.dropbear",
        "com.microsoft.rdc.androidx", "com.microsoft.rdc.android", "com.realvnc.viewer.android",
        "com.google.android.apps.chromeremotedesktop", "net.christianbeier.droidvnc_ng",
        "com.anydesk.anydeskandroid", "com.teamviewer.teamviewer.market.mobile",
    )
}
