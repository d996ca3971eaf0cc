package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Lambda classes that the composables in this package construct: effect bodies, draw and layer
// blocks, composable slots and restart blocks.

/** Runs a suspending effect body as the LaunchedEffect block it stands for. */
@Suppress("UNCHECKED_CAST")
private fun runEffect(body: suspend CoroutineScope.() -> Unit, scope: Any?, continuation: Any?): Any? =
    (body as (CoroutineScope, Continuation<Unit>) -> Any?)(scope as CoroutineScope, continuation as Continuation<Unit>)

/** Reveals an item once: the progress runs to 1 and the variant is remembered as shown. */
class RevealEffect(
    private val visible: Boolean, private val itemId: Long, private val progress: n.c_2, private val enabled: Boolean,
    private val variant: String, completion: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = runEffect({
        if (!visible && enabled) {
            progress.animatable.animateTo(1f)
            @Suppress("UNCHECKED_CAST")
            if (variant.isNotEmpty()) (PressedKeys.pressed as java.util.HashSet<Any>).add(variant)
        }
    }, scope, continuation)
}

/** Fades in: the animatable runs to 1. */
class AnimateFloatEffect(private val animatable: n.c_2, completion: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = runEffect({ animatable.animatable.animateTo(1f) }, scope, continuation)
}

/** Draws the animated highlight colour (kind 2) over the key. */
class StateDrawLambda(private val state: M.g1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        (scope as DrawScope).drawRect(state.value as Color)
        return Unit
    }
}

/** The restart block of UndoLocals.UndoProvider. */
class ScopeUpdateBlock(
    private val modifier: Y.o_2, private val spacing: Float, private val content: (Any?, Any?) -> Any?, private val flags: Int, private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any {
        UndoLocals.UndoProvider(modifier, spacing, content, composer as M.m_2, M.d_2.U(flags or 1))
        return Unit
    }
}

/** The body of UndoLocals.UndoProvider: the content, with the undo snackbar host at the bottom. */
class UndoContent(private val modifier: Modifier, private val content: (Any?, Any?) -> Any?, private val host: J.J0_2, private val spacing: Float) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any {
        composeIn(composer as Composer) {
            Box(modifier) {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
                ToolbarContainer(host.state, Modifier.align(Alignment.BottomCenter).padding(spacing.dp))
            }
        }
        return Unit
    }
}

/** The row content slot of a swipe-to-dismiss box: the compiled content lambda. */
class ContentSlotLambda(private val kind: Int, private val content: U.a_2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        content.invoke(composer, 0)
        return Unit
    }
}

/** A value of the theme value group, by kind. */
class ValueProviderLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = IndexedValueSupplier(kind).invoke()
}

/** Corner transforms of TabShape: kind 0 the top right corner, kind 1 the bottom left. */
class ArcCornerLambda(private val a: Float, private val b: Float, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(x: Any?, y: Any?): Any {
        val px = x as Float
        val py = y as Float
        return geometry.Offset(if (kind == 0) packing.Packing.offset(a - py, px) else packing.Packing.offset(py, b - px))
    }
}

/** The bottom right corner transform of TabShape. */
class ArcCornerEndLambda(private val width: Float, private val height: Float, private val size: Float) : (Any?, Any?) -> Any? {
    override fun invoke(x: Any?, y: Any?): Any = geometry.Offset(packing.Packing.offset(width - (x as Float), height - (y as Float)))
}
