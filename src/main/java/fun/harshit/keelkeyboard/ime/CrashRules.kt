package `fun`.harshit.keelkeyboard.ime

/**
 * The crash-loop rule, as a pure function.
 */
object CrashRules {
    /**
     * Five minutes. Crash times later than now fall outside 0..WINDOW_MS and never count.
     */
    const val WINDOW_MS = 5 * 60_000L

    /** @param times epoch-millis of each recorded crash @param now the current time
     *          safe mode is on while two or more crashes fall in the recent window */
    fun safeMode(
        times: List<Long>,
        now: Long,
    ): Boolean = times.count { now - it in 0..WINDOW_MS } >= 2
}
