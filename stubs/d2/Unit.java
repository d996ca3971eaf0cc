// Stand-in for kotlin.Unit under a shrunk package: INSTANCE is Unit.INSTANCE.
package d2;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
