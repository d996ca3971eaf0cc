package `fun`.harshit.keelkeyboard.text

import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sqrt

object GlideDecoder {
    /** A point on the swipe path *and* a key centre (same coordinate space). */
    class Pt(val x: Float, val y: Float)

    /** A ranked prediction. Lower [score] is a better match. */
    class Result(val word: String, val score: Float)

    /** A dictionary entry with its frequency [freq]. */
    class Cand(val word: String, val freq: Int)

    private const val SAMPLES = 32

    private fun dist(a: Pt, b: Pt): Float = hypot(a.x - b.x, a.y - b.y).toFloat()

    private fun length(p: List<Pt>): Float {
        var s = 0f
        for (i in 1 until p.size) s += dist(p[i - 1], p[i])
        return s
    }

    /** Avg point-to-point distance in key widths. Assumes same sample count. */
    private fun pathDistance(a: List<Pt>, b: List<Pt>, keyW: Float): Float {
        var s = 0f
        val n = a.size
        for (i in 0 until n) s += dist(a[i], b[i])
        return (s / a.size) / keyW
    }

    /**
     * Rank [words] against [path].
     *
     * @param path   raw input points
     * @param centers Map from key char (lowercase) to its centre, in the same units
     * @param words  dictionary candidates with frequencies
     * @param keyW   one key width in the same units (for normalising distances)
     * @param k      return top-K results (default 3)
     * @return the top-K results, score ascending, filtered to score <2.2
     */
    fun decode(
        path: List<Pt>,
        centers: Map<Char, Pt>,
        words: Iterable<Cand>,
        keyW: Float,
        k: Int = 3,
    ): List<Result> {
        // keyW must be positive because every score is divided by it.
        if (path.size < 3 || centers.isEmpty() || keyW <= 0f) return emptyList()
        val pathLen = length(path)
        // Paths under 1.5 key widths of total length are too short to decode.
        if (pathLen < 1.5f * keyW) return emptyList()

        val pathS = resample(path)
        val startP = path[0]
        val endP = path[path.size - 1]
        // Example: keyW 100 lets the first and last letters sit up to 160 units from the path
        // ends.
        val endpointSlop = 1.6f * keyW

        // Kept sorted ascending, with at most k entries after each insert.
        val heap = ArrayList<Result>(k + 1)
        for (cand in words) {
            val w = cand.word
            if (w.length < 2) continue

            // Endpoint guard: cheap rejection before building the word path.
            val first = centers[w[0].lowercaseChar()] ?: continue
            val last = centers[w[w.length - 1].lowercaseChar()] ?: continue
            if (dist(first, startP) > endpointSlop) continue
            if (dist(last, endP) > endpointSlop) continue

            val candP = ideal(w, centers) ?: continue
            // Fewer than 2 points when the word is one repeated letter, e.g. "aa" de-dupes to a
            // single centre.
            if (candP.size < 2) continue

            // Length-ratio prune.
            val candLen = length(candP)
            // Example: pathLen 10 accepts candidate lengths from 3.5 to 26.
            if (candLen < 0.35f * pathLen || candLen > 2.6f * pathLen) continue

            // Target: same N as the (resampled) input.
            val candS = resample(candP)
            // score: lower is better; frequency lowers it by up to 0.5.
            val score = pathDistance(pathS, candS, keyW) - 0.5f * (sqrt(min(cand.freq, 1000).toFloat()) / sqrt(1000f))

            // Keep the top-K results.
            if (heap.size < k || score < heap[heap.size - 1].score) {
                heap.add(Result(w, score))
                // Re-sort ascending on each insert; K is small.
                if (heap.size > 1) heap.sortBy { it.score }
                if (heap.size > k) heap.removeAt(heap.size - 1)
            }
        }
        // Filtering after the top-K cut can return fewer than k results.
        return heap.filter { it.score < 2.2f }
    }

    /**
     * Build the ideal swipe path through [word]'s keys: the sequence of key
     * centres following letter transitions. Returns null if [word] contains a
     * letter not in [centers]. Coordinates are resampled later with [resample].
     */
    fun ideal(word: String, centers: Map<Char, Pt>): List<Pt>? {
        val out = ArrayList<Pt>(word.length)
        var last: Char? = null
        for (c in word.lowercase()) {
            // "hello" yields h, e, l, o, since a doubled letter adds no movement.
            if (last != null && c == last) continue // de-dupe consecutive
            val pt = centers[c] ?: return null
            out.add(pt)
            last = c
        }
        return out
    }

    /**
     * QWERTY key centres (x,y in key units). x ≥ 0, y ≥ 0, with the keyboard rows
     * indented like a real QWERTY (top 0.5, home 1.0, bottom 1.5).
     */
    fun qwertyCenters(): Map<Char, Pt> {
        val rows = listOf("qwertyuiop", "asdfghjkl", "zxcvbnm")
        // per-row horizontal indent in key-widths.
        val indent = listOf(0.5f, 1.0f, 1.5f)
        val out = HashMap<Char, Pt>()
        for ((ri, row) in rows.withIndex()) {
            val ix = indent[ri]
            for ((ci, c) in row.withIndex()) {
                // y = row pitch (1.3) * row index + half a row (0.65) to centre on the key.
                out[c] = Pt(ix + ci, ri * 1.3f + 0.65f)
            }
        }
        return out
    }

    /** Resample along-path so each of [n] segments has equal arc length. */
    fun resample(p: List<Pt>, n: Int = SAMPLES): List<Pt> {
        if (p.isEmpty()) return emptyList()
        if (p.size == 1) return List(n) { p[0] }
        val total = length(p)
        if (total <= 1e-4f) return List(n) { p[0] }
        // n points span n-1 gaps including both ends; total 31 with n 32 gives interval 1.
        val interval = total / (n - 1)
        val out = ArrayList<Pt>(n)
        out.add(p[0])
        var prev = p[0]
        var acc = 0f
        var i = 1
        while (i < p.size && out.size < n) {
            val d = dist(prev, p[i])
            // d > 0 keeps the division for t finite.
            if (acc + d >= interval && d > 0f) {
                // i is not advanced here, so one long segment can emit several points.
                val t = (interval - acc) / d
                val q = Pt(prev.x + t * (p[i].x - prev.x), prev.y + t * (p[i].y - prev.y))
                out.add(q)
                prev = q
                acc = 0f
            } else {
                prev = p[i]
                i++
                acc += d
            }
        }
        // Float rounding can stop the loop short; padding with the final point keeps the size at
        // exactly n.
        while (out.size < n) out.add(p[p.size - 1])
        return out
    }

    /** Drop path points closer than [minStep] to the last kept one; the last point is always kept. */
    fun thin(path: List<Pt>, minStep: Float): List<Pt> {
        if (path.isEmpty()) return path
        val out = ArrayList<Pt>(path.size)
        out.add(path[0])
        for (i in 1 until path.size) {
            if (dist(out.last(), path[i]) >= minStep) out.add(path[i])
        }
        // Identity check: the final input point is kept even when it lies closer than minStep to
        // the last kept one.
        if (out[out.size - 1] !== path[path.size - 1]) out.add(path[path.size - 1])
        return out
    }
}
