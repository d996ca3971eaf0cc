// Stand-in for the shrinker-renamed androidx.compose.foundation.text.KeyboardOptions: keeps the
// keyboard type it is built with (3 Number, 9 Decimal).
package A;

public final class n0_2 {
    public final int keyboardType;

    public n0_2(Object capitalization, int keyboardType, int mask) {
        this.keyboardType = keyboardType;
    }
}
