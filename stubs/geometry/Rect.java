// Stand-in for androidx.compose.ui.geometry.Rect under a made-up package: rect is the real one.
package geometry;

public final class Rect {
    public final androidx.compose.ui.geometry.Rect rect;

    public Rect(float left, float top, float right, float bottom) {
        this.rect = new androidx.compose.ui.geometry.Rect(left, top, right, bottom);
    }
}
