// Stand-in for androidx.compose.ui.graphics.Shape under a made-up package.
package graphics;

public interface Shape {
    Outline createOutline(long size, density.LayoutDirection layoutDirection, density.Density density);
}
