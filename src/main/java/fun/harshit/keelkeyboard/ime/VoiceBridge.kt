/*
 * Hands recognised text to the input service. deliver stores the text with a timestamp, then, 350
 * ms later on the service handler, inserts whatever take returns.
 */
package `fun`.harshit.keelkeyboard.ime

object VoiceBridge {
    @Volatile private var pending: String? = null
    @Volatile private var at: Long = 0L

    fun deliver(text: String) {
        pending = text
        at = System.currentTimeMillis()
        KeelImeService.instance?.handler?.postDelayed({
            take()?.let { KeelImeService.instance?.ctl?.typing?.insert(it) }
        }, 350)
    }

    fun fail(msg: String) {
        KeelImeService.instance?.handler?.post(TypingTask(msg, 2))
    }

    @JvmStatic fun sayError(msg: String) {
        KeelImeService.instance?.ctl?.say(msg)
    }

    // Results older than 20 seconds are discarded
    fun take(): String? {
        // Example: text stored at 1000 and taken at 21500 is 20500 ms old, so take returns null;
        // pending is cleared either way.
        val t = if (System.currentTimeMillis() - at < 20_000) pending else null
        pending = null
        return t
    }
}
