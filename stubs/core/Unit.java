// Stand-in for kotlin.Unit under a made-up package: INSTANCE is Unit.INSTANCE.
package core;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
