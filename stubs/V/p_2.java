// Stand-in for the shrinker-renamed androidx.compose.runtime.saveable.SaverKt: a is the AutoSaver.
package V;

public final class p_2 {
    public static final C.x_2 a = new C.x_2(null, 0, null);
}
