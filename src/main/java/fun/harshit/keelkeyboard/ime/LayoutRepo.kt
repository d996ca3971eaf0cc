/*
 * Loads keyboard layouts from bundled JSON assets and from files imported into app storage,
 * parsing each with one shared symbols table. list builds the whole set once and memoizes it in
 * all. get resolves an id against that set. import_ writes a file, then clears all so the next
 * list call rebuilds the set.
 */
package `fun`.harshit.keelkeyboard.ime

import android.content.Context
import java.io.File
import java.io.FileFilter
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class LayoutRepo(private val ctx: Context) {

    private val cache = HashMap<String, KbLayout>()
    private var all: List<KbLayout>? = null

    private fun symbols(): JsonObject? = runCatching {
        Json.parseToJsonElement(
            ctx.assets.open("layouts/_symbols.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
        ).jsonObject
    }.getOrNull()

    fun get(id: String): KbLayout {
        val list = list()
        // Unknown ids fall back to en_qwerty, then to the first layout; first throws if no layout
        // loaded.
        return list.firstOrNull { it.id == id }
            ?: list.firstOrNull { it.id == "en_qwerty" }
            ?: list.first()
    }

    @Synchronized
    fun list(): List<KbLayout> {
        all?.let { return it }
        val sym = symbols()
        val out = ArrayList<KbLayout>()
        val names = runCatching { ctx.assets.list("layouts")?.toList() }.getOrNull() ?: emptyList()
        // Names starting with an underscore are skipped, so _symbols.json is read only by symbols.
        // Any file that fails to read or parse is dropped silently.
        for (n in names.filter { it.endsWith(".json") && !it.startsWith("_") }) {
            runCatching {
                val text = ctx.assets.open("layouts/$n").bufferedReader(Charsets.UTF_8).use { it.readText() }
                out.add(LayoutParser.parse(text, sym))
            }
        }
        // User-imported layouts replace bundled ones with the same id
        File(ctx.filesDir, "layouts").listFiles(LayoutFileFilter())?.forEach { f ->
            runCatching { LayoutParser.parse(f.readText(), sym) }.getOrNull()?.let { lay ->
                out.removeAll { it.id == lay.id }
                out.add(lay)
            }
        }
        all = out
        out.forEach { cache[it.id] = it }
        return out
    }

    @Synchronized
    @Throws(IOException::class)
    fun import_(text: String): String {
        // Parsing runs first, so invalid text throws before anything is written.
        val lay = LayoutParser.parse(text, symbols())
        val dir = File(ctx.filesDir, "layouts").apply { mkdirs() }
        File(dir, "${lay.id}.json").writeText(text)
        all = null
        return lay.name
    }

    companion object {
        @JvmStatic fun isJsonFile(f: File) = f.name.endsWith(".json")
    }
}
