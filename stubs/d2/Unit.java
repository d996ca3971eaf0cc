// Stand-in for kotlin.Unit under a shrunk package: INSTANCE is its one instance.
package d2;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
