// Stand-in for an Android-backed Compose Path under a made-up package: path is the platform path.
package graphics;

public final class PathBuilder {
    public final android.graphics.Path path = new android.graphics.Path();

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
