// Stand-ins for the shrinker-renamed androidx.compose.ui.graphics.vector classes: g_2 ImageVector
// (vector is the real one), e_2 ImageVector.Builder with its group stack i of d_2 GroupParams, G
// VectorGroup and H VectorKt. b() builds the real ImageVector from what was added.
package l0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class g_2(@JvmField val vector: ImageVector)

class d_2(
    @JvmField val a: String, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float,
    @JvmField val e: Float, @JvmField val f: Float, @JvmField val g: Float, @JvmField val h: Float,
    @JvmField val i: List<*>, mask: Int,
) {
    @JvmField val j = ArrayList<Any>()
}

class G(
    val name: String, val rotate: Float, val pivotX: Float, val pivotY: Float, val scaleX: Float,
    val scaleY: Float, val translationX: Float, val translationY: Float, val clipPathData: List<*>, val children: List<*>,
)

/** One path added to a group: its nodes and fill. */
class Path(val nodes: List<*>, val fill: f0.t0?)

object H {
    @JvmField val a = 0
}

class e_2(
    private val name: String, private val width: Float, private val height: Float,
    private val viewportWidth: Float, private val viewportHeight: Float, private val autoMirror: Boolean, mask: Int,
) {
    @JvmField var k = false
    @JvmField val i = arrayListOf(d_2("", 0f, 0f, 0f, 1f, 1f, 0f, 0f, emptyList<Any>(), 0))

    fun b(): g_2 {
        val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
        fun add(children: List<*>) {
            for (child in children) when (child) {
                is Path -> builder.addPath(
                    child.nodes.filterIsInstance<PathNode>(),
                    fill = child.fill?.brush,
                )
                is G -> {
                    builder.addGroup(
                        child.name, child.rotate, child.pivotX, child.pivotY, child.scaleX, child.scaleY,
                        child.translationX, child.translationY, child.clipPathData.filterIsInstance<PathNode>(),
                    )
                    add(child.children)
                    builder.clearGroup()
                }
            }
        }
        add(i[0].j)
        k = true
        return g_2(builder.build())
    }

    companion object {
        /** addPath: only the nodes and the fill are kept; the rest stay at their defaults. */
        @JvmStatic
        fun a(
            builder: e_2, pathData: List<*>, fillType: Int, name: String?, fill: f0.t0?, fillAlpha: Float, stroke: Any?,
            strokeAlpha: Float, strokeWidth: Float, cap: Int, join: Int, miter: Float, mask: Int,
        ) {
            builder.i.last().j.add(Path(pathData, fill))
        }
    }
}

