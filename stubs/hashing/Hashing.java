// Stand-in for the hash-combining steps of generated hashCode methods under a made-up package.
package hashing;

public final class Hashing {
    public static int combineFloat(float v, int acc, int multiplier) {
        return (acc + Float.hashCode(v)) * multiplier;
    }

    public static int combineBoolean(boolean v, int acc, int multiplier) {
        return (acc + Boolean.hashCode(v)) * multiplier;
    }
}
