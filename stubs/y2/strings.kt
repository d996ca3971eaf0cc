// Stand-ins for the shrinker-renamed kotlin.text.StringsKt parts: o_2.X is take(n), v_2.p is
// replace(old, new).
package y2

object o_2 {
    fun X(n: Int, s: String): String = s.take(n)
}

object v_2 {
    fun p(s: String, old: Char, new: Char): String = s.replace(old, new)
}
