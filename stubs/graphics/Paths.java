// Stand-in for Path() under a made-up package.
package graphics;

public final class Paths {
    public static PathBuilder create() {
        return new PathBuilder();
    }
}
