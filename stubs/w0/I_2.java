// Stand-in for the shrinker-renamed LayoutNodeDrawScope: c is drawContent; b the draw scope it wraps.
package w0;

public abstract class I_2 implements h0.c_2 {
    public h0.f_2 b;

    public void c() {
        drawContent();
    }
}
