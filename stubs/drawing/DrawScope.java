// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope under a made-up package: size and
// toPx hand on to the draw scope; the statics are drawRoundRect and drawRect with default masks.
package drawing;

public interface DrawScope extends h0.f_2 {
    default long size() {
        return b();
    }

    default float toPx(float dp) {
        return H(dp);
    }

    static void drawRoundRectDefault(DrawScope scope, long color, long topLeft, long size, long corner, Object style, int mask) {
        h0.f_2.o0(scope, color, topLeft, size, corner, style, mask);
    }

    static void drawRectDefault(DrawScope scope, long color, long topLeft, int mask) {
        h0.f_2.O(scope, color, topLeft, mask);
    }
}
