// Stand-in for the shrinker-renamed androidx.compose.foundation.lazy.LazyItemScope (Kotlin only).
package u

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
