// Stand-in for Outline.Rectangle under a made-up package.
package graphics;

public final class RectOutline extends Outline {
    public final geometry.Rect rect;

    public RectOutline(geometry.Rect rect) {
        this.rect = rect;
    }
}
