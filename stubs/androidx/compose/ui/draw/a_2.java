// Stand-in for the shrinker-renamed DrawModifierKt: a is drawBehind { block }.
package androidx.compose.ui.draw;

public final class a_2 {
    public static Y.o_2 a(androidx.compose.ui.Modifier m, kotlin.jvm.functions.Function1 block) {
        return new Y.l_2(DrawModifierKt.drawBehind(m, block));
    }
}
