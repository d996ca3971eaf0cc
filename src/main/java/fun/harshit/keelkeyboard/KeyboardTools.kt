/*
 * Builds a fixed list of named suite tools that let a caller read and change keyboard settings,
 * inspect or edit the clipboard history and snippets, and check whether this input method is
 * enabled and selected. Each tool is made with tool() and parameter specs from p(); its handler
 * reads arguments with argS, argI and argB and returns a plain-text reply. Some handlers are
 * inline lambdas, while others are a ToolsDispatcher built with a kind number and cast to a
 * function type. run() hands a tool name and raw argument string to SuiteRegistry.dispatch
 * together with this list. Clip, snippet and counter data come from the shared KbEnv, and setting
 * values come from KbSettings.
 */
package `fun`.harshit.keelkeyboard

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

import `fun`.harshit.keelkeyboard.data.KbSettings
import `fun`.harshit.keelkeyboard.data.SType
import `fun`.harshit.keelkeyboard.clip.ClipItem
import `fun`.harshit.keelkeyboard.snippets.Snippet
import kotlinx.serialization.json.JsonObject

/* Suite tools for the keyboard.
 *
 * The read-level clipboard tools return counts and ages, never the text of the
 * clips; only `keyboard_clipboard_list`, marked sensitive, returns clip text. */
object KeyboardTools {

    val tools: List<SuiteTool> = listOf(
        tool("keyboard_summary",
            "Short status: enabled, layouts, clipboard and snippet counts. Never includes clipboard text. Read-only.",
            "read", run = ToolsDispatcher(2) as (JsonObject) -> String),

        tool("keyboard_status",
            "Whether Keel Keyboard is enabled and selected, with counts. Read-only.",
            "read") { _ -> status() },

        tool("keyboard_get_settings",
            "Every keyboard setting with its value and allowed range. Read-only.",
            "read") { _ ->
            KbSettings.defs.joinToString("\n") { d -> describeDef(d.key) }
        },

        tool("keyboard_get",
            "One keyboard setting with its value and allowed range. Read-only.",
            "read",
            p("setting", "string", "Setting key from keyboard_get_settings", required = true)
        ) { a ->
            describeDef(argS(a, "setting")!!)
        },

        tool("keyboard_set",
            "Change one keyboard setting.",
            "write",
            p("setting", "string", "Setting key", required = true),
            p("value", "string", "New value", required = true)
        ) { a ->
            val key = argS(a, "setting")!!
            // A non-null result from KbSettings.set is returned as the reply unchanged; only null
            // leads to echoing the stored raw value back as "key = value".
            KbSettings.set(key, argS(a, "value")!!) ?: "$key = ${KbSettings.raw(key)}"
        },

        tool("keyboard_reset_setting",
            "Put one keyboard setting back to its default.",
            "write",
            p("setting", "string", "Setting key", required = true)
        ) { a ->
            val key = argS(a, "setting")!!
            // The key is checked before reset so an unknown key gets a message instead of being
            // passed to reset.
            if (KbSettings.def(key) == null) return@tool "Unknown setting $key."
            KbSettings.reset(key)
            "$key is back to ${KbSettings.raw(key)}."
        },

        tool("keyboard_layouts",
            "Layouts in the language switch and the current one. Read-only.",
            "read") { _ ->
            val current = KbSettings.raw("layout")
            // Only the current layout's raw value and the joined enabled list are shown, for
            // example "Current en; in the switch: en, de."
            val enabled = KbSettings.enabledLayouts()
            "Current $current; in the switch: ${enabled.joinToString()}."
        },

        tool("keyboard_clipboard_summary",
            "Clipboard history counts and age only, never the text. Read-only.",
            "read") { _ ->
            val clips = KbEnv.clips.flow.value
            // The empty case must come first because maxOf and minOf throw NoSuchElementException
            // on an empty list.
            if (clips.isEmpty()) "The clipboard history is empty (history " + (if (KbSettings.bool("clipboardOn")) "on" else "off") + ")."
            else {
                // Only counts and ages are built here, so no clip text reaches this read-level
                // reply.
                val pinned = clips.count { it.pinned }
                // A larger time is more recent, since timeAgo measures now minus the stamp, so
                // maxOf gives the newest clip and minOf gives the oldest.
                val newest = timeAgo(clips.maxOf { it.time })
                val oldest = timeAgo(clips.minOf { it.time })
                "${clips.size} clips, $pinned pinned, newest $newest, oldest $oldest. " +
                    "History ${if (KbSettings.bool("clipboardOn")) "on" else "off"}, " +
                    "keeps ${KbSettings.int_("clipboardDays")} days, max ${KbSettings.int_("clipboardMax")}."
            }
        },

        tool("keyboard_clipboard_list",
            "The clipboard history WITH its text. Private: may contain passwords or codes.",
            "sensitive",
            p("query", "string", "Filter text, optional"),
            p("limit", "integer", "How many, default 10")
        ) { a ->
            val q = argS(a, "query") ?: ""
            // The limit defaults to 10 and is clamped to 1..50, so 0 becomes 1 and 500 becomes 50.
            // A missing query is sent to search as an empty string.
            val hits = KbEnv.clips.search(q).take((argI(a, "limit") ?: 10).coerceIn(1, 50))
            if (hits.isEmpty()) "The clipboard history is empty."
            else hits.joinToString("\n", transform = ToolsDispatcher(0) as (ClipItem) -> String)
        },

        tool("keyboard_clipboard_pin",
            "Pin or unpin one clip so it is kept.",
            "write",
            p("id", "integer", "Clip id", required = true),
            p("pinned", "boolean", "true (default) or false")
        ) { a ->
            val id = argI(a, "id")!!.toLong()
            // Existence is checked first so an unknown id gets a clear reply. A missing "pinned"
            // flag pins the clip.
            if (KbEnv.clips.flow.value.none { it.id == id }) return@tool "No clip #$id."
            KbEnv.clips.pin(id, argB(a, "pinned") ?: true)
            "Done."
        },

        tool("keyboard_clipboard_delete",
            "Delete one clip.",
            "sensitive",
            p("id", "integer", "Clip id", required = true),
            run = ToolsDispatcher(3) as (JsonObject) -> String,
        ),

        tool("keyboard_clipboard_clear",
            "Clear the clipboard history (pinned clips stay unless includePinned is true).",
            "sensitive",
            p("includePinned", "boolean", "Also remove pinned clips"),
            run = ToolsDispatcher(4) as (JsonObject) -> String,
        ),

        tool("keyboard_snippet_list",
            "Snippet shortcuts and categories, without their text. Read-only.",
            "read",
            p("query", "string", "Filter text, optional"),
            p("category", "string", "Category, optional"),
            run = ToolsDispatcher(5) as (JsonObject) -> String,
        ),

        tool("keyboard_snippet_categories",
            "Snippet categories. Read-only.",
            "read", run = ToolsDispatcher(6) as (JsonObject) -> String),

        tool("keyboard_snippet_get",
            "The full text of one snippet. Private: snippets can hold addresses or codes.",
            "sensitive",
            p("shortcut", "string", "Snippet shortcut", required = true),
            run = ToolsDispatcher(7) as (JsonObject) -> String,
        ),

        tool("keyboard_snippet_add",
            "Add or replace a snippet that expands from its shortcut.",
            "write",
            p("shortcut", "string", "Shortcut to type", required = true),
            p("text", "string", "Text it expands to", required = true),
            p("category", "string", "Category, default General"),
            run = ToolsDispatcher(8) as (JsonObject) -> String,
        ),

        tool("keyboard_snippet_remove",
            "Delete a snippet.",
            "sensitive",
            p("shortcut", "string", "Snippet shortcut", required = true),
            run = ToolsDispatcher(9) as (JsonObject) -> String,
        ),

        tool("keyboard_open_settings",
            "Open the phone's keyboard settings so Keel Keyboard can be enabled or selected.",
            "write") { _ ->
            val r = runCatching {
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an Application
                // context, not an Activity. runCatching turns any thrown error, such as no
                // matching settings screen, into the failure reply.
                ctx.startActivity(
                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            if (r.isSuccess) "Opened keyboard settings." else "Could not open keyboard settings."
        }
    )

    /**
     * The raw args string goes unparsed to SuiteRegistry.dispatch along with the tools list.
     */
    fun run(name: String, args: String): String = SuiteRegistry.dispatch(tools, name, args)

    private fun timeAgo(t: Long): String {
        // Whole minutes since t, using integer division, so 59 seconds gives 0.
        val m = (System.currentTimeMillis() - t) / 60_000
        // A future stamp gives a negative m and reads "just now". Up to 48 hours is shown in
        // hours, so 90 min becomes "1 h ago". Beyond that it is shown in days, so 3000 min gives
        // 3000 / 1440 = "2 d ago".
        return when {
            m < 1 -> "just now"
            m < 60 -> "$m min ago"
            m < 60 * 48 -> "${m / 60} h ago"
            else -> "${m / (60 * 24)} d ago"
        }
    }

    // One setting as "key = value   (title, allowed range)".
    private fun describeDef(key: String): String {
        val settings = KbSettings
        val d = settings.def(key) ?: return "Unknown setting $key."
        // Int is tested first, so an Int setting shows its numeric range even if it also has
        // options. Options come before the Bool check. For example, min 0, max 100 and unit "%"
        // give ", 0..100%".
        val range = when {
            d.type == SType.Int -> ", ${d.min}..${d.max}${d.unit}"
            d.options.isNotEmpty() -> ", one of " + d.options.joinToString("/")
            d.type == SType.Bool -> ", on/off"
            else -> ""
        }
        return "${d.key} = ${settings.raw(d.key)}   (${d.title}$range)"
    }

    /**
     * KbEnv.app is read again on every access rather than stored.
     */
    private val ctx: Application get() = KbEnv.app

    /**
     * getSystemService may return null. The safe calls together with "== true" make that case
     * count as not enabled.
     */
    private fun enabled(): Boolean = ctx.getSystemService(InputMethodManager::class.java)
        ?.enabledInputMethodList?.any { it.packageName == ctx.packageName } == true

    private fun selected(): Boolean {
        // DEFAULT_INPUT_METHOD holds an id of the form "package/class", and a missing value means
        // not selected.
        val sel = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: return false
        // The trailing "/" stops another package whose name merely begins with this one from
        // matching.
        return sel.startsWith(ctx.packageName + "/")
    }

    // Tool handlers and reply formatters, run through ToolsDispatcher by kind.
    @JvmStatic fun keyboardSummary(a: JsonObject): String = summary()

    /**
     * Newlines become spaces so each clip stays on one line of the joined list, and the text is
     * cut to 200 characters.
     */
    @JvmStatic fun describeClip(c: ClipItem) = "#${c.id}${if (c.pinned) " (pinned)" else ""}: ${c.text.replace('\n', ' ').take(200)}"

    /**
     * The argument is forced with !!, so a missing id throws. A non-null result from delete counts
     * as a removed clip.
     */
    @JvmStatic fun deleteClip(a: JsonObject) =
        if (KbEnv.clips.delete(argI(a, "id")!!.toLong()) != null) "Deleted." else "No such clip."

    @JvmStatic fun clearClips(a: JsonObject): String {
        // The inversion means a missing or false includePinned keeps pinned clips, and only an
        // explicit true removes them as well.
        KbEnv.clips.clear(keepPinned = argB(a, "includePinned") != true)
        return "Clipboard history cleared."
    }

    /**
     * Only the text length is shown, so list output never carries snippet text.
     */
    @JvmStatic fun formatSnippet(s: Snippet) = "${s.shortcut}  [${s.category}]  ${s.text.length} chars"

    @JvmStatic fun snippetList(a: JsonObject): String {
        // A missing query becomes an empty string, while a missing category stays null when passed
        // to search.
        val hits = KbEnv.snippets.search(argS(a, "query") ?: "", argS(a, "category"))
        @Suppress("UNCHECKED_CAST")
        return if (hits.isEmpty()) "No snippets." else hits.joinToString("\n", transform = ToolsDispatcher(1) as (Snippet) -> String)
    }

    /**
     * With no categories the joined string is empty, and ifBlank turns it into "No snippets."
     */
    @JvmStatic fun snippetCategories(a: JsonObject): String = KbEnv.snippets.categories().joinToString(", ").ifBlank { "No snippets." }

    @JvmStatic fun getSnippet(a: JsonObject): String {
        // The shortcut is forced with !!, so a call without it throws instead of replying.
        val s = KbEnv.snippets.find(argS(a, "shortcut")!!)
            ?: return "No such snippet."
        return "${s.shortcut} [${s.category}]: ${s.text}"
    }

    @JvmStatic fun addSnippet(a: JsonObject): String {
        val shortcut = argS(a, "shortcut")!!
        // A non-null result from put is returned as the reply; null means the save went through. A
        // missing category becomes "General".
        return KbEnv.snippets.put(
            Snippet(shortcut, argS(a, "text")!!, argS(a, "category") ?: "General")
        ) ?: "Saved snippet $shortcut."
    }

    @JvmStatic fun removeSnippet(a: JsonObject): String {
        val shortcut = argS(a, "shortcut")!!
        // A non-null result from remove is taken to mean the snippet existed.
        return "${if (KbEnv.snippets.remove(shortcut) != null) "Removed " else "No snippet "}$shortcut."
    }

    /**
     * Each call queries the system again through enabled() and selected(). This reply shows the
     * raw "layouts" setting, whereas summary() shows only the size of the enabled list.
     */
    fun status(): String =
        "Keel Keyboard: ${if (enabled()) "enabled" else "not enabled"}, " +
            "${if (selected()) "selected as the current keyboard" else "not the current keyboard"}. " +
            "Layouts: ${KbSettings.raw("layouts")}. Clips: ${KbEnv.clips.flow.value.size}. " +
            "Snippets: ${KbEnv.snippets.flow.value.size}. Learned words: ${KbEnv.learnedCount()}."

    /**
     * Built from counts and flags only, with the clip list read once, so clip and snippet text
     * never appear in this reply.
     */
    fun summary(): String {
        val clips = KbEnv.clips.flow.value
        val pinned = clips.count { it.pinned }
        return "${if (enabled()) "Enabled" else "Not enabled"}, " +
            "${if (selected()) "current keyboard" else "not current"}. " +
            "Layout ${KbSettings.raw("layout")} of ${KbSettings.enabledLayouts().size}. " +
            "Clipboard history ${if (KbSettings.bool("clipboardOn")) "on" else "off"} with " +
            "${clips.size} clips ($pinned pinned), contents hidden. " +
            "${KbEnv.snippets.flow.value.size} snippets, ${KbEnv.learnedCount()} learned words. " +
            "Suggestions ${if (KbSettings.bool("suggestions")) "on" else "off"}."
    }

}
