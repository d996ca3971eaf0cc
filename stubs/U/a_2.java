// Stand-in for the shrinker-renamed androidx.compose.runtime.internal.ComposableLambdaImpl: wraps the
// real composable lambda made from the key and block. The block gets the composer as one of the
// stand-in composer types, which the decompiled lambdas cast it to.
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
        this(ComposableLambdaKt.composableLambdaInstance(key, tracked, new Block(block)));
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

    /** Hands the block the composer wrapped as M.ComposerImpl. */
    static final class Block implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, Function4<Object, Object, Object, Object, Object> {
        final Object block;

        Block(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(M.WrappedComposer.of((Composer) composer), changed);
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            return ((Function3) block).invoke(scope, M.WrappedComposer.of((Composer) composer), changed);
        }

        @Override
        public Object invoke(Object first, Object second, Object composer, Object changed) {
            return ((Function4) block).invoke(first, second, M.WrappedComposer.of((Composer) composer), changed);
        }
    }
}
