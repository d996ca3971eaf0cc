// Stand-in for androidx.compose.ui.graphics.GraphicsLayerScope under a made-up package.
package graphics;

public interface Target extends f0.O_2 {
}
