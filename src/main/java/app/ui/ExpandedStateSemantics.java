/*
 * Sets semantics on a D0.A_2 receiver by calling D0.y_2.d on it. When announceState is set, it
 * also passes "Expanded" or "Collapsed" to D0.y_2.j, according to the Boolean currently held by
 * expandedState.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandedStateSemantics implements Function1 {
    public final int mode;

    public final boolean announceState;

    public final M.f0_2 expandedState;

    public ExpandedStateSemantics(boolean announceState, M.f0_2 expandedState, int mode) {
        this.mode = mode;
        this.announceState = announceState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        D0.A_2 semantics = (D0.A_2) obj;
        // Both mode branches run the same steps, so mode does not change the outcome.
        switch (i) {
            case 0:
                D0.y_2.d(semantics);
                if (this.announceState) {
                    // The state is read on each invocation, so the text follows its latest value.
                    D0.y_2.j(semantics, ((Boolean) this.expandedState.getValue()).booleanValue() ? "Expanded" : "Collapsed");
                }
                return Unit.INSTANCE;
            default:
                D0.y_2.d(semantics);
                if (this.announceState) {
                    D0.y_2.j(semantics, ((Boolean) this.expandedState.getValue()).booleanValue() ? "Expanded" : "Collapsed");
                }
                return Unit.INSTANCE;
        }
    }
}
