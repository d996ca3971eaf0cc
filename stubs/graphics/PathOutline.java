// Stand-in for Outline.Generic under a made-up package: the outline of a built path.
package graphics;

public final class PathOutline extends Outline {
    public final android.graphics.Path path;

    public PathOutline(PathBuilder builder) {
        this.path = builder.path;
    }
}
