// Stand-in for the shrinker-renamed Modifier.Companion: a Y.o_2 over a real modifier chain, which
// every call hands on to.
package Y;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Unlike Modifier.Companion, which is empty and returns its argument from then, this wraps a chain
 * and each override hands on to it.
 */
public final class l_2 implements Modifier {
    public final androidx.compose.ui.Modifier modifier;

    public l_2(androidx.compose.ui.Modifier modifier) {
        this.modifier = modifier instanceof l_2 ? ((l_2) modifier).modifier : modifier;
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super androidx.compose.ui.Modifier.Element, ? extends R> operation) {
        return modifier.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super androidx.compose.ui.Modifier.Element, ? super R, ? extends R> operation) {
        return modifier.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super androidx.compose.ui.Modifier.Element, Boolean> predicate) {
        return modifier.any(predicate);
    }

    @Override
    public boolean all(Function1<? super androidx.compose.ui.Modifier.Element, Boolean> predicate) {
        return modifier.all(predicate);
    }

    @Override
    public androidx.compose.ui.Modifier then(androidx.compose.ui.Modifier other) {
        return modifier.then(other instanceof l_2 ? ((l_2) other).modifier : other);
    }
}
