// Stand-in for the shrinker-renamed kotlin.collections.CollectionsKt: i0 is distinct().
package e2

object p_2 {
    fun i0(items: Iterable<*>): List<*> = items.distinct()
}
