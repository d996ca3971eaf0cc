// Stand-in for the shrinker-renamed androidx.compose.ui.unit.TextUnitKt: h0 packs a unit type and a
// value into a TextUnit's long, as the real pack does.
package o0;

public final class f_2 {
    public static long h0(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
