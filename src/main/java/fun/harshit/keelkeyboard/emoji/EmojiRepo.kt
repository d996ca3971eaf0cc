package `fun`.harshit.keelkeyboard.emoji

import android.graphics.Paint
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import `fun`.harshit.keelkeyboard.KbEnv
import java.io.BufferedReader
import java.io.InputStreamReader

// The emoji set, loaded once on a worker from a bundled asset. Only emoji the
// font can draw (hasGlyph) are kept, so each tab shows only emoji that render.
object EmojiRepo {
    var all by mutableStateOf<List<Emo>?>(null); private set
    @Volatile private var loading = false

    // Tab order: group id to label.
    val groups: List<Pair<Int, String>> = listOf(
        Pair(0, "Smileys"), Pair(1, "People"),
        Pair(3, "Animals"), Pair(4, "Food"),
        Pair(5, "Travel"), Pair(6, "Activities"),
        Pair(7, "Objects"), Pair(8, "Symbols"),
        Pair(9, "Flags"),
    )
    val tabGlyph = mapOf(
        0 to "", 1 to "", 3 to "", 4 to "",
        5 to "", 6 to "", 7 to "", 8 to "", 9 to "",
    )

    private fun loadEmojis() {
        val p = Paint()
        val list = ArrayList<Emo>(1900)
        runCatching {
            KbEnv.app.assets.open("").bufferedReader().useLines { seq ->
                for (line in seq) {
                    val f = line.split('\t')
                    if (f.size < 4 || !p.hasGlyph(f[0])) continue
                    list.add(Emo(f[0], f[1], f[2], f[3].toIntOrNull() ?: 0,
                        if (f.size > 4 && f[4].isNotEmpty()) f[4].split(' ') else emptyList()))
                }
            }
        }
        all = list // publish to the main thread
    }

    fun ensure() { if (all == null && !loading) { loading = true; KbEnv.io.execute(::loadEmojis) } }
    fun setTone(v: Int) = KbEnv.store.setString("", v.toString())
    val tone: Int get() = KbEnv.store.getString("")?.toIntOrNull() ?: 0
    fun recents(): List<String> = KbEnv.store.getString("").orEmpty().split(' ').filter { it.isNotEmpty() }
    fun addRecent(e: String) { KbEnv.store.setString("", (listOf(e) + recents().filter { it != e }).take(36).joinToString(" ")) }
    fun byGroup(g: Int): List<Emo> = (all ?: emptyList()).filter { it.group == g }

    // Exact name / tag matches first, then substring matches, all case-insensitive.
    fun search(q: String, limit: Int = 60): List<Emo> {
        val n = q.trim(); if (n.isEmpty()) return emptyList()
        val a = all ?: return emptyList()
        val exact = a.filter { it.name.equals(n, true) || it.tags.split(',').any { t -> t.equals(n, true) } }
        val rest = a.filter { it.matches(n) && it !in exact }
        return (exact + rest).take(limit)
    }

    // Samples shown in the tone picker.
    val toneSamples = listOf("", "", "", "", "", "")
    val kaomoji = listOf(
        "", "", "",
        "", "",
        "", "", "",
        "", "", "", "",
        "",
        "", "",
        "", "",
        "", "",
        "", "", "",
        "", "", "",
        "", "", "",
    )
}
