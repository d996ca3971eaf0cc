// Stand-in for androidx.compose.ui.graphics.Outline under a made-up package.
package graphics;

public abstract class Outline {
}
