// Stand-in for the shrinker-renamed kotlin.Result.Failure: the boxed failure of a runCatching.
package d2;

public final class l_2 {
    public final Throwable exception;

    public l_2(Throwable exception) {
        this.exception = exception;
    }
}
