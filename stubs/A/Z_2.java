// Stand-in for a shrinker-outlined string concatenation: i joins three strings.
package A;

public final class Z_2 {
    public static String i(String a, String b, String c) {
        return a + b + c;
    }
}
