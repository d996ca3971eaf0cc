package `fun`.harshit.keelkeyboard.text

import java.util.PriorityQueue

/**
 * Plain trie of words for autocomplete (prefix) and fuzzy (misspell) lookup.
 */
class Trie {
    companion object {
        /**
         * Reversed comparison turns PriorityQueue's min-heap into a max-heap, so the highest prio
         * is polled first.
         */
        @JvmStatic fun compareByPrio(a: Entry, b: Entry): Int = b.prio.compareTo(a.prio)

        @JvmStatic fun invokeComparator(order: TrieEntryOrder, a: Any?, b: Any?) = order.invoke(a, b) as Int
    }

    class Node {
        // Parallel arrays of child keys and child nodes, searched linearly; new children are appended.
        var keys = CharArray(0)
        var kids: Array<Node> = arrayOf()
        var freq = 0 // > 0 = a word terminates here
        var best = 0 // best word frequency anywhere in this subtree (completion ordering)

        fun child(c: Char): Node? {
            for (i in keys.indices) {
                if (keys[i] == c) return kids[i]
            }
            return null
        }

        /**
         * Each new child reallocates both arrays one slot larger, keeping keys[i] paired with
         * kids[i].
         */
        fun add(c: Char): Node {
            child(c)?.let { return it }
            val node = Node()
            val total = keys.size + 1
            val nk = keys.copyOf(total)
            nk[total - 1] = c
            keys = nk
            @Suppress("UNCHECKED_CAST")
            val nn = kids.copyOf(total) as Array<Node>
            nn[total - 1] = node
            kids = nn
            return node
        }
    }

    class Entry(val prio: Int, val node: Node, val text: String, val isWord: Boolean)

    class Match(val word: String, val freq: Int, val dist: Int)

    val root = Node()
    var size = 0
        private set

    private fun find(s: String): Node? {
        var node = root
        for (c in s) {
            node = node.child(c) ?: return null
        }
        return node
    }

    operator fun contains(word: String): Boolean = freqOf(word) > 0

    fun freqOf(word: String): Int = find(word)?.freq ?: 0

    /**
     * Top [k] completions of [prefix] by frequency — best-first search over the
     * node's [Node.best] caches.
     */
    fun complete(prefix: String, k: Int): List<Pair<String, Int>> {
        val start = find(prefix) ?: return emptyList()
        // A negative k throws here; a k of zero returns an empty list.
        val out = ArrayList<Pair<String, Int>>(k)
        val queue = PriorityQueue<Entry>(32, ChainedComparator(0, TrieEntryOrder()))
        // A node entry's prio is its subtree's best, never below any word under it. So a polled
        // word entry cannot be outranked by anything still queued, and results come out in
        // descending frequency. For example, car=5, cat=9, cab=2 with prefix "ca" and k=2 gives
        // cat 9, then car 5.
        queue.add(Entry(start.best, start, prefix, false))
        while (queue.isNotEmpty() && out.size < k) {
            val e = queue.poll()!!
            if (e.isWord) {
                out.add(Pair(e.text, e.prio))
                continue
            }
            if (e.node.freq > 0) queue.add(Entry(e.node.freq, e.node, e.text, true))
            val kids = e.node.kids
            val keys = e.node.keys
            for (i in keys.indices) {
                queue.add(Entry(kids[i].best, kids[i], e.text + keys[i], false))
            }
        }
        return out
    }

    /**
     * Words within [maxDist] edits (insert/delete/substitute/transpose) of [target].
     * A branch is pruned once every entry of its distance row exceeds [maxDist];
     * [limit] caps how many matches are collected.
     */
    fun fuzzy(target: String, maxDist: Int, limit: Int = 400): List<Match> {
        val l = target.length
        val out = ArrayList<Match>()
        val buf = StringBuilder()
        // Row for the empty word prefix: reaching target[0, j) takes j insertions.
        val first = IntArray(l + 1) { it }

        fun rec(node: Node, depth: Int, lastChar: Char, twoBack: IntArray?, prev: IntArray) {
            for (i in node.keys.indices) {
                // Checked before each child, so out never exceeds limit. Matches arrive in
                // traversal order, not sorted by distance.
                if (out.size >= limit) return
                val c = node.keys[i]
                val child = node.kids[i]
                val cur = IntArray(l + 1)
                // Column zero: deleting all depth+1 characters of the path reaches the empty
                // target.
                cur[0] = depth + 1
                var min = cur[0]
                for (j in 1..l) {
                    val sub = prev[j - 1] + if (target[j - 1] == c) 0 else 1
                    var v = minOf(sub, prev[j] + 1, cur[j - 1] + 1)
                    // Transposition: the last two characters match the target's in swapped order.
                    if (depth > 0 && j > 1 && twoBack != null && c == target[j - 2] && lastChar == target[j - 1]) v = minOf(v, twoBack[j - 2] + 1)
                    cur[j] = v
                    if (v < min) min = v
                }
                buf.append(c)
                if (child.freq > 0 && cur[l] <= maxDist) {
                    out.add(Match(buf.toString(), child.freq, cur[l]))
                }
                // Descend only while some alignment is within maxDist. prev becomes the child's
                // twoBack for transposition checks.
                if (min <= maxDist) rec(child, depth + 1, c, prev, cur)
                buf.setLength(buf.length - 1)
            }
        }

        rec(root, 0, '\u0000', null, first)
        return out
    }

    fun insert(word: String, freq: Int) {
        // Empty words and non-positive frequencies are ignored, so the root never marks a word and
        // freq > 0 always means a word ends here.
        if (word.isEmpty() || freq <= 0) return
        var node = root
        // Raising best on every node along the path keeps it at least every word frequency below
        // that node.
        if (freq > node.best) node.best = freq
        for (c in word) {
            node = node.add(c)
            if (freq > node.best) node.best = freq
        }
        // size counts distinct words; re-inserting an existing word only keeps the larger
        // frequency.
        if (node.freq == 0) size++
        if (freq > node.freq) node.freq = freq
    }
}
