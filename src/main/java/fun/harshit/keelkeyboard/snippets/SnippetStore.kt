package `fun`.harshit.keelkeyboard.snippets

import `fun`.harshit.keelkeyboard.data.SecureFile

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.Executor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// The snippet library: short codes ("shortcuts") that type out whole blocks of text.
// Shortcuts must be a single word; full-text search covers the shortcut, the body
// and the category. The library is kept as a JSON list in a SecureFile.

class SnippetStore(private val file: SecureFile?, private val exec: Executor = Executor { it.run() }) {

    // Files with extra fields still load.
    private val json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    private val items = mutableListOf<Snippet>()
    private val _flow = MutableStateFlow<List<Snippet>>(emptyList())
    val flow: StateFlow<List<Snippet>> = _flow

    init {
        // A missing or malformed file leaves the library empty instead of failing construction.
        // With a null file the store lives in memory only.
        file?.read()?.let { raw ->
            runCatching { json.decodeFromString(ListSerializer(Snippet.serializer()), raw) }
                .getOrNull()?.let(items::addAll)
        }
        publish()
    }

    private fun publish() {
        // Sorted by category, then shortcut, case-insensitively.
        _flow.value =
            items.sortedWith(compareBy({ it.category.lowercase() }, { it.shortcut.lowercase() }))
    }

    /** Every category currently in use, sorted case-insensitively. */
    @Synchronized fun categories(): List<String> =
        items.map { it.category }.distinct().sortedBy { it.lowercase() }

    /** The whole library as JSON. */
    @Synchronized
    fun export(): String = json.encodeToString(ListSerializer(Snippet.serializer()), items.toList())

    /** The snippet with this exact shortcut. */
    @Synchronized
    fun find(shortcut: String): Snippet? = items.firstOrNull { it.shortcut == shortcut }

    /**
     * Import a library, merging by shortcut: an entry for a shortcut you already have
     * overwrites it. Entries that can't be snippets (empty shortcut or one with
     * whitespace, no text, over the size cap) are skipped. Returns the number
     * imported, or -1 when [raw] isn't a snippet list at all.
     */
    @Synchronized
    fun import(raw: String): Int {
        val decoded = runCatching { json.decodeFromString(ListSerializer(Snippet.serializer()), raw) }
            .getOrNull() ?: return -1
        var imported = 0
        for (item in decoded) {
            val shortcut = item.shortcut.trim()
            if (shortcut.isEmpty() || shortcut.any { it.isWhitespace() }) continue
            if (item.text.isEmpty() || item.text.length > 5000) continue
            val normalized = item.copy(
                shortcut = shortcut,
                category = item.category.trim().ifEmpty { "General" },
            )
            // Shortcut matching is exact and case-sensitive, so ";Mail" and ";mail" are separate
            // entries.
            val i = items.indexOfFirst { it.shortcut == shortcut }
            if (i >= 0) items[i] = normalized else items.add(normalized)
            imported++
        }
        // When every entry is skipped, nothing is saved or published. Repeated shortcuts within
        // raw each count, and the last one wins.
        if (imported > 0) save()
        return imported
    }

    /** Add or replace by shortcut. Returns null on success, a message if invalid. */
    @Synchronized
    fun put(s: Snippet): String? {
        val shortcut = s.shortcut.trim()
        if (shortcut.isEmpty() || shortcut.any { it.isWhitespace() })
            return "A shortcut is one word without spaces, for example ;mail"
        if (shortcut.length > 40) return "The shortcut is too long"
        if (s.text.isEmpty()) return "The text is empty"
        if (s.text.length > 5000) return "The text is too long (5000 characters at most)"
        val normalized = s.copy(
            shortcut = shortcut,
            category = s.category.trim().ifEmpty { "General" },
        )
        val i = items.indexOfFirst { it.shortcut == shortcut }
        if (i >= 0) items[i] = normalized else items.add(normalized)
        save()
        return null
    }

    /** Removes the snippet with this shortcut and returns it, or null if there is none. */
    @Synchronized
    fun remove(shortcut: String): Snippet? {
        val i = items.indexOfFirst { it.shortcut == shortcut }
        if (i < 0) return null
        val removed = items.removeAt(i)
        save()
        return removed
    }

    /**
     * Full-text search over shortcut, body and category, optionally scoped to one
     * category.
     */
    @Synchronized
    fun search(query: String, category: String? = null): List<Snippet> {
        val q = query.trim()
        // This filters the published flow rather than items, so results come sorted by category,
        // then shortcut.
        return flow.value.filter { s ->
            (category == null || s.category == category) &&
                (q.isEmpty() ||
                    s.shortcut.contains(q, ignoreCase = true) ||
                    s.text.contains(q, ignoreCase = true) ||
                    s.category.contains(q, ignoreCase = true))
        }
    }

    /**
     * At most [k] snippets whose shortcut starts with [prefix] without being equal
     * to it; empty for an empty prefix.
     */
    @Synchronized
    fun startingWith(prefix: String, k: Int = 2): List<Snippet> {
        if (prefix.isEmpty()) return emptyList()
        return items
            .filter { it.shortcut.startsWith(prefix) && it.shortcut != prefix }
            .take(k)
    }

    private fun save() {
        // Publishing comes before the file check so a store without a file still updates its flow.
        publish()
        val f = file ?: return
        val payload = json.encodeToString(ListSerializer(Snippet.serializer()), items.toList())
        // The payload is encoded here, under the lock, so the executor gets a snapshot. The
        // default executor writes inline on the calling thread.
        exec.execute { f.write(payload) }
    }

    companion object {
        /**
         * Expand {date} / {time} / {day} into the given day's values. Everything else is
         * literal text.
         */
        fun expand(
            text: String,
            today: LocalDate = LocalDate.now(),
            time: LocalTime = LocalTime.now(),
        ): String {
            var out = text
            // LocalDate.toString gives ISO yyyy-MM-dd form.
            out = out.replace("{date}", today.toString())
            // This gives a zero-padded 24-hour clock, so 9:05 pm becomes "21:05".
            out = out.replace("{time}", time.format(DateTimeFormatter.ofPattern("HH:mm")))
            // The day name follows the default locale, for example "Monday" in English.
            out = out.replace("{day}", today.dayOfWeek.getDisplayName(
                TextStyle.FULL, Locale.getDefault()))
            return out
        }
    }
}
