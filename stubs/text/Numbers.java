// Stand-in for kotlin.text's toLongOrNull(radix) under a made-up package (the radix comes first).
package text;

public final class Numbers {
    public static Long parseLongOrNull(int radix, String s) {
        return kotlin.text.StringsKt.toLongOrNull(s, radix);
    }
}
