package `fun`.harshit.keelkeyboard.data

import java.io.File
import java.io.FileOutputStream

// One encrypted file on disk, read and written as text through [TextCipher].
class SecureFile(private val file: File, private val cipher: TextCipher) {
    // Absent file -> null. Present but unreadable or undecryptable -> null too.
    fun read(): String? = runCatching {
        if (!file.exists()) null else String(cipher.decrypt(file.readBytes()), Charsets.UTF_8)
    }.getOrNull()

    // Writes a sibling temp file, then renames it over the target, so an
    // interrupted write leaves the previous version in place.
    fun write(text: String): Boolean = runCatching {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.outputStream().use { it.write(cipher.encrypt(text.toByteArray(Charsets.UTF_8))) }
        if (!tmp.renameTo(file)) {   // rename failed: drop the old file and retry
            file.delete()
            check(tmp.renameTo(file))
        }
    }.isSuccess

    fun delete() {
        runCatching { file.delete() }
    }
}
