// Stand-in for the shrinker-renamed GraphicsLayerModifierKt: a is graphicsLayer { block }.
package androidx.compose.ui.graphics;

public final class a_2 {
    public static Y.o_2 a(androidx.compose.ui.Modifier m, kotlin.jvm.functions.Function1 block) {
        return new Y.l_2(GraphicsLayerModifierKt.graphicsLayer(m, block));
    }
}
