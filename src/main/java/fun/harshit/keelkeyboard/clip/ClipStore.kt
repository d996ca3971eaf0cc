package `fun`.harshit.keelkeyboard.clip

import `fun`.harshit.keelkeyboard.data.SecureFile

import java.util.concurrent.Executor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import `fun`.harshit.keelkeyboard.ToolsDispatcher
import app.ui.ClipLambda

/**
 * Persistent clipboard history. Every mutation updates the in-memory list and publishes
 * [flow] on the calling thread; the serialized list is then written to [file] through [exec].
 */
class ClipStore(
    private val file: SecureFile?,
    private val exec: Executor = Executor { it.run() },
    private val now: () -> Long = System::currentTimeMillis,
) {
    @Suppress("UNCHECKED_CAST")
    private val json = Json(builderAction = ToolsDispatcher(10) as JsonBuilder.() -> Unit)
    private val items = ArrayList<ClipItem>()          // only touched under synchronized(this)
    private val _flow = MutableStateFlow<List<ClipItem>>(emptyList())
    val flow: StateFlow<List<ClipItem>> = _flow
    private var nextId = 1L

    init {
        // Ids continue after the largest loaded id, so new entries never reuse one.
        file?.read()?.let { s ->
            // corrupt or unreadable data leaves the history empty
            runCatching { json.decodeFromString(ListSerializer(ClipItem.serializer()), s) }
                .onSuccess { items.addAll(it); nextId = (it.maxOfOrNull { i -> i.id } ?: 0L) + 1 }
        }
        publish()
    }

    @Synchronized
    fun add(text: String, maxItems: Int = 100, ttlMs: Long = 0L): Boolean {
        // Only NUL characters at either end are stripped; rejected text changes nothing.
        val clean = text.trim('\u0000')
        if (clean.isBlank() || clean.length > MAX_LEN) return false
        // dedupe: move an existing identical entry to the top instead of duplicating, keeping its pin
        val wasPinned = items.indexOfFirst { it.text == clean }.let { if (it >= 0) items.removeAt(it).pinned else false }
        items.add(
            ClipItem(
                id = nextId++,
                text = clean,
                time = now(),
                pinned = wasPinned,
                exp = if (ttlMs > 0 && !wasPinned) now() + ttlMs else 0L,
            )
        )
        trim(maxItems)
        save()
        return true
    }

    @Synchronized fun pin(id: Long, pinned: Boolean) {
        items.indexOfFirst { it.id == id }.let {
            // Pinning clears the expiry so a pinned entry never lapses, and unpinning does not
            // restore it.
            if (it >= 0) { items[it] = items[it].copy(pinned = pinned, exp = if (pinned) 0L else items[it].exp); save() }
        }
    }

    /** Removes one entry and returns it, or null if there is none with [id]. */
    @Synchronized fun delete(id: Long): ClipItem? =
        items.indexOfFirst { it.id == id }.let { if (it < 0) null else { val r = items.removeAt(it); save(); r } }

    @Synchronized fun restore(item: ClipItem) {
        // An id already present is ignored, so restoring twice adds no duplicate.
        if (items.none { it.id == item.id }) { items.add(item); save() }
    }

    @Synchronized fun clear(keepPinned: Boolean = true) {
        items.removeAll { ClipLambda(2, keepPinned).invoke(it) as Boolean }
        save()
    }

    @Synchronized fun search(query: String): List<ClipItem> {
        val q = query.trim()
        // Results keep the published order, pinned first and then newest.
        val base = flow.value
        return if (q.isEmpty()) base else base.filter { it.text.contains(q, ignoreCase = true) }
    }

    /** Drops non-pinned items older than [days]. Returns the number removed. */
    @Synchronized fun expire(days: Int): Int {
        if (days <= 0) return 0
        // The 24L factor makes the arithmetic Long, so large day counts cannot overflow Int; 7
        // days is a cutoff of 604,800,000 ms.
        val cutoff = now() - days * 24L * 60L * 60L * 1000L
        val before = items.size
        items.removeAll { ClipDispatcher(1, cutoff).invoke(it) as Boolean }
        return (before - items.size).also { if (it > 0) save() }
    }

    /** Purges non-pinned items whose soft TTL ([ClipItem.exp]) has lapsed. Returns the count. */
    @Synchronized fun purge(): Int {
        val nowMs = now()
        val before = items.size
        // The check exp >= 1 skips entries with exp 0, which never expire.
        items.removeAll { ClipDispatcher(0, nowMs).invoke(it) as Boolean }
        return (before - items.size).also { if (it > 0) save() }
    }

    /** Clears the history and deletes its file. */
    @Synchronized fun wipeFile() {
        // Deleted through exec, after any write still queued there.
        items.clear(); publish(); file?.let { f -> exec.execute { f.delete() } }
    }

    private fun publish() { _flow.value = items.sortedWith(compareByDescending<ClipItem> { it.pinned }.thenByDescending { it.time }) }

    private fun save() {
        publish()                              // in-memory + UI updated on the caller's thread
        val f = file ?: return
        // The list is copied under the lock, so the executor writes a snapshot even if later calls
        // change the list first.
        val payload = json.encodeToString(ListSerializer(ClipItem.serializer()), items.toList())
        exec.execute { f.write(payload) }
    }

    private fun trim(maxItems: Int) {
        // Only unpinned entries count toward maxItems; the newest ones are kept.
        val unpinned = items.filter { !it.pinned }.sortedByDescending { it.time }
        if (unpinned.size > maxItems) unpinned.drop(maxItems).forEach { drop ->
            items.removeAll { it.id == drop.id }
        }
    }

    companion object {
        const val MAX_LEN = 20_000

        @JvmStatic fun configureJson(b: JsonBuilder): Any = with(b) { ignoreUnknownKeys = true }

        @JvmStatic fun isClearable(keepPinned: Boolean, it: ClipItem) = !keepPinned || !it.pinned

        @JvmStatic fun isExpired(cutoff: Long, it: ClipItem) = !it.pinned && it.time < cutoff

        @JvmStatic fun isPurgeable(nowMs: Long, it: ClipItem) = !it.pinned && it.exp >= 1L && it.exp < nowMs
    }
}
