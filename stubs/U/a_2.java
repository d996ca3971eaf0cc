// Stand-in for the shrinker-renamed androidx.compose.runtime.internal.ComposableLambdaImpl: wraps the
// real composable lambda made from the key and block. The block gets the composer as one of the
// stand-in composer types, which the Java lambdas cast it to.
package U;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit>, Function4<Object, Object, Object, Object, Unit> {
    public final ComposableLambda lambda;

    public a_2(int key, Object block, boolean tracked) {
        this(block instanceof ComposableLambda ? (ComposableLambda) block : ComposableLambdaKt.composableLambdaInstance(key, tracked, adapt(block)));
    }

    a_2(ComposableLambda lambda) {
        this.lambda = lambda;
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        lambda.invoke((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object scope, Object composer, Object changed) {
        lambda.invoke(scope, (Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object first, Object second, Object composer, Object changed) {
        lambda.invoke(first, second, (Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    /**
     * The block as the real lambda calls it: of its one arity (the runtime checks it), with the
     * composer wrapped as M.ComposerImpl.
     */
    static Object adapt(Object block) {
        if (block instanceof Function2) {
            return (Function2) (composer, changed) -> ((Function2) block).invoke(M.WrappedComposer.of((Composer) composer), changed);
        }
        if (block instanceof Function3) {
            return (Function3) (scope, composer, changed) -> ((Function3) block).invoke(scope, M.WrappedComposer.of((Composer) composer), changed);
        }
        return (Function4) (first, second, composer, changed) -> ((Function4) block).invoke(first, second, M.WrappedComposer.of((Composer) composer), changed);
    }
}
