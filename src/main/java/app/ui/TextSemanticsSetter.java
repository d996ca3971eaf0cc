/*
 * Adds one custom semantics action to a D0.A_2 receiver. The action is a D0.d_2 that pairs the key
 * label with a ChainedInvoker wrapping the value function, and it is stored through D0.m_2.v. The
 * two branches differ only in the index handed to ChainedInvoker.
 */
package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextSemanticsSetter implements Function1 {
    public final int index;

    public final String key;

    public final Function0 value;

    public TextSemanticsSetter(String key, Function0 value, int i) {
        this.index = i;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = this.key;
        Function0 function0 = this.value;
        // Index 0 selects the first branch; any other value selects the second.
        int i = this.index;
        D0.A_2 semantics = (D0.A_2) obj;
        switch (i) {
            case 0: {
                // The list holds exactly one action, so each call passes a single labelled action
                // to semanticsPropertyKey.a.
                List actions = CollectionsKt.listOf(new D0.d_2(str, new ChainedInvoker(function0, 0)));
                w2.j_2[] properties = D0.y_2.a;
                D0.z_2 semanticsPropertyKey = D0.m_2.v;
                w2.j_2 property = D0.y_2.a[25];
                semanticsPropertyKey.a(semantics, actions);
                return unit;
            }
            default: {
                List actions2 = CollectionsKt.listOf(new D0.d_2(str, new ChainedInvoker(function0, 1)));
                w2.j_2[] properties2 = D0.y_2.a;
                D0.z_2 semanticsPropertyKey2 = D0.m_2.v;
                w2.j_2 property2 = D0.y_2.a[25];
                semanticsPropertyKey2.a(semantics, actions2);
                return unit;
            }
        }
    }
}
