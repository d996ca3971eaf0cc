/*
 * On each invoke, sets a graphics layer's alpha to the float of whatever animatable.d() returns. A
 * non-Number result or a scope that is not a GraphicsLayerScope throws ClassCastException, and
 * kind is never read.
 */
package app.ui;

/** A graphics-layer block (kind 4) whose alpha follows the Animatable. */
public final class AlphaLayerLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final n.c_2 animatable;

    public AlphaLayerLambda(int kind, n.c_2 animatable) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public Object invoke(Object scope) {
        ((androidx.compose.ui.graphics.GraphicsLayerScope) scope).setAlpha(((Number) animatable.d()).floatValue());
        return kotlin.Unit.INSTANCE;
    }
}
