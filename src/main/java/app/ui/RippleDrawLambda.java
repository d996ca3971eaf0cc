/*
 * Draw block that paints a soft glow around the drawing area when the theme's glow is on. It draws
 * nested rounded rectangles that reach out by up to the offset, converted to pixels, beyond each
 * edge.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RippleDrawLambda implements Function1 {
    public final float offset;
    public final float radius;
    public final long color;

    public RippleDrawLambda(float offset, float radius, long color) {
        this.offset = offset;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o) {
        h0.f_2 scope = (h0.f_2) o;
        // Strength is 0.6 times glow.intensity when glow is enabled, and 0 otherwise; at or below
        // 0.01, nothing is drawn.
        float strength = 0.6F * (KeyboardThemes.current().glow.enabled ? KeyboardThemes.current().glow.intensity : 0.0F);
        if (!(strength <= 0.01F)) {
            float spreadPx = scope.H(this.offset);
            R0.g_2.Companion.getClass();
            float radius = this.radius;
            // An unspecified radius falls back to the theme's corner radius.
            float radiusPx = scope.H(R0.g_2.a(radius, Float.NaN) ? KeyboardThemes.current().metrics.cornerRadius : radius);
            // Draws five expanding, increasingly faint rounded rectangles.
            for (int step = 5; step > 0; step--) {
                // Step 5 draws first at full spread, and step 1 draws last at one fifth of it. The
                // alpha is (1.15 minus fraction) times 0.07 times strength, passed through
                // a1.f_2.p with 0 and 1. With strength 0.6, step 5 gives 0.15 × 0.042 = 0.0063 and
                // step 1 gives 0.95 × 0.042 ≈ 0.0399.
                float fraction = (float) step / 5;
                float inset = spreadPx * fraction;
                float alpha = a1.f_2.p((1.15F - fraction) * (0.07F * strength), 0.0F, 1.0F);
                long layerColor = f0.B_2.b(this.color, alpha);
                float negativeInset = -inset;
                // The top-left corner moves out by the inset on both axes, and the size grows by
                // twice the inset, so each rectangle extends the inset past every edge. The corner
                // radius grows by the same inset.
                long topLeft = W1.h_2.e(negativeInset, negativeInset);
                float width = e0.k_2.d(scope.b());
                float growth = 2.0F * inset;
                long size = W1.h_2.f(width + growth, e0.k_2.b(scope.b()) + growth);
                float cornerPx = radiusPx + inset;
                h0.f_2.o0(scope, layerColor, topLeft, size, a1.f_2.a(cornerPx, cornerPx), null, 240);
            }
        }
        return Unit.INSTANCE;
    }
}
