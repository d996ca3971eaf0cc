// Stand-in for androidx.compose.ui.unit.Density under a made-up package: toPx is Dp.toPx.
package density;

public interface Density extends R0.c_2 {
    default float toPx(float dp) {
        return H(dp);
    }
}
