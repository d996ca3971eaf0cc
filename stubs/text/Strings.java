// Stand-in for kotlin.text's trim and removePrefix under a made-up package.
package text;

public final class Strings {
    public static CharSequence trim(String s) {
        return kotlin.text.StringsKt.trim((CharSequence) s);
    }

    public static String removePrefix(String s, String prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }
}
