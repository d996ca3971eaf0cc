// Stand-in for a merged graphics-layer lambda (kind 4): the layer's alpha follows the Animatable.
package lambdas;

public final class ItemRemover implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final n.c_2 animatable;

    public ItemRemover(int kind, n.c_2 animatable) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public Object invoke(Object scope) {
        ((androidx.compose.ui.graphics.GraphicsLayerScope) scope).setAlpha(((Number) animatable.d()).floatValue());
        return kotlin.Unit.INSTANCE;
    }
}
