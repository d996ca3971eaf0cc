// Stand-in for the shrinker-renamed Composer.Companion: b is the Empty marker of remembered slots.
package M;

public final class l_2 {
    public static final Object b = androidx.compose.runtime.Composer.Companion.getEmpty();
}
