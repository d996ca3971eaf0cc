package `fun`.harshit.keelkeyboard.ime

import android.app.Application
import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Crash capture: writes a local report of the last crash or caught throwable, keeps the
 * times of recent fatal crashes, and decides safe mode from them.
 */
object CrashGuard {
    private const val TIMES = "kb_crash_times.txt"
    private const val SEEN = "kb_crash_seen.txt"
    private const val LAST = "kb_last_crash.txt"

    @Volatile private var app: Application? = null
    /** Cached safe-mode decision, paired with the time it was made. */
    @Volatile private var safeCache: Pair<Long, Boolean>? = null

    /** Install the last-chance handler, chaining to the previous default handler. */
    fun install(a: Application) {
        app = a
        // Captured before replacing, so the previous handler still receives every crash after the
        // report is written.
        val prev = Thread.getDefaultUncaughtExceptionHandler()
        // The runCatching around record keeps a failure while writing the report from skipping the
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            runCatching { record(a, t.name, e, fatal = true) }
            prev?.uncaughtException(t, e)
        }
    }

    /** The last recorded report (header line and stack frames), or null when there is none. */
    fun last(ctx: Context): String? = runCatching {
        // A blank report file counts as no report, the same as a missing one.
        File(ctx.filesDir, LAST).takeIf { it.exists() }?.readText()?.ifBlank { null }
    }.getOrNull()

    /** Forget the recorded report and the loop counter. */
    fun clear(ctx: Context) {
        runCatching {
            File(ctx.filesDir, LAST).delete()
            File(ctx.filesDir, TIMES).delete()
            File(ctx.filesDir, SEEN).delete()
        }
        // Dropping the cache makes the next safeMode call reread the deleted times, so safe mode
        // turns off at once.
        safeCache = null
    }

    /** Record a non-fatal catch to the local report file. Only class names and stack
     *  frames are written, never the throwable's message. */
    fun note(where: String, e: Throwable) {
        // Until install has run there is no Application to write to, so catches before it are
        // dropped.
        val a = app ?: return
        runCatching { record(a, "$where", e, fatal = false) }
    }

    private fun record(a: Application, thread: String, e: Throwable, fatal: Boolean) {
        val now = System.currentTimeMillis()
        val ver = runCatching { "0.3.1" }.getOrDefault("?")
        File(a.filesDir, LAST)
            .writeText(
                "Keel Keyboard $ver, ${if (fatal) "CRASH" else "caught"} in " +
                    "$thread, ${java.util.Date(now)}\n${frames(e)}",
            )
        if (!fatal) return
        // Keep the fatal-crash times of the last 24 hours, at most 20 of them.
        val f = File(a.filesDir, TIMES)
        // Unreadable lines are skipped. For example, with stored times 30 hours and 1 hour old,
        // the result is the 1-hour time plus now.
        val recent =
            runCatching { f.readLines().mapNotNull { it.toLongOrNull() } }
                .getOrDefault(emptyList())
                .filter { now - it < 86_400_000L } + now
        // Only the newest 20 times are kept, so the file stays small during a crash loop.
        f.writeText(recent.takeLast(20).joinToString("\n"))
        // A new crash re-arms the one-time notice of takeUnseen.
        File(a.filesDir, SEEN).delete()
        safeCache = null
    }

    /** Safe mode is on while the recent-crash count crosses the threshold. */
    fun safeMode(): Boolean {
        val a = app ?: return false
        val now = System.currentTimeMillis()
        // A decision younger than 20 seconds is reused, so frequent callers do not read the file
        // every time.
        safeCache?.let { c -> if (now - c.first < 20_000) return c.second }
        val out =
            CrashRules.safeMode(
                runCatching { File(a.filesDir, TIMES).readLines().mapNotNull { it.toLongOrNull() } }
                    .getOrDefault(emptyList()),
                now,
            )
        safeCache = Pair(now, out)
        return out
    }

    /**
     * True once after a crash has been recorded: the report and the crash times exist and
     * the seen flag has not been written yet. Writes the flag when returning true.
     */
    fun takeUnseen(ctx: Context): Boolean =
        runCatching {
            val flag = File(ctx.filesDir, SEEN)
            // The crash-times file is also required, so a report from a caught throwable alone
            // never raises the notice.
            val unseen = File(ctx.filesDir, LAST).exists() &&
                File(ctx.filesDir, TIMES).exists() &&
                !flag.exists()
            if (unseen) flag.writeText("1")
            unseen
        }.getOrDefault(false)

    /** Class names and up to 14 frames per throwable, following at most three causes. */
    private fun frames(e: Throwable?): String =
        buildString {
            var t: Throwable? = e
            var depth = 0
            // At most three throwables are printed: the original and up to two causes. The cap
            // also ends a cause chain that loops back on itself.
            while (t != null && depth < 3) {
                appendLine(t.javaClass.name)
                for (el in t.stackTrace.take(14)) {
                    appendLine("  at ${el.className}.${el.methodName}:${el.lineNumber}")
                }
                t = t.cause
                depth++
                if (t != null) appendLine("caused by")
            }
        }

    /**
     * Run a callback so a crash inside it is recorded (note) instead of escaping to the caller.
     * **CancellationException is ALWAYS rethrown.**
     * It is coroutine structured-concurrency control, not an error: catching and swallowing it breaks cooperative cancellation. */
    fun guard(
        where: String,
        block: () -> Unit,
    ) {
        try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            note(where, e)
        }
    }
}
