// Stand-ins for shrinker-merged lambdas around a swipe-to-dismiss state: K_2 makes the state (kind
// 1), i_2 restores it from a saved value. Both wrap the real SwipeToDismissBoxState as J.c1_2.
package A

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue

private fun state(value: Any?, density: R0.c_2, confirm: (Any?) -> Any?, threshold: (Any?) -> Any?) = J.c1_2(
    SwipeToDismissBoxState(
        SwipeToDismissBoxValue.entries[(value as Enum<*>).ordinal], density,
        { confirm.invoke(J.d1_2.entries[it.ordinal]) as Boolean }, { threshold.invoke(it) as Float },
    )
)

class K_2(
    private val value: J.d1_2, private val density: R0.c_2, private val confirm: (Any?) -> Any?,
    private val threshold: (Any?) -> Any?, private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any = state(value, density, confirm, threshold)
}

class i_2(private val density: R0.c_2, private val confirm: (Any?) -> Any?, private val threshold: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any = state(saved, density, confirm, threshold)
}
