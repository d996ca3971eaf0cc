/*
 * Click handler that may give haptic feedback and then always passes its stored string to
 * onSelect.
 */
package app.ui;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticClick implements Function0 {
    public final boolean suppressHaptic;
    public final View view;
    public final Function1 onSelect;
    public final String value;

    public HapticClick(boolean suppressHaptic, View view, Function1 onSelect, String value) {
        this.suppressHaptic = suppressHaptic;
        this.view = view;
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Feedback needs both a false suppressHaptic and the feature check. The selection on the
        // next line runs even when no feedback is given.
        if (!this.suppressHaptic && UiComponentsKt.isFeatureEnabled()) {
            this.view.performHapticFeedback(4);
        }
        this.onSelect.invoke(this.value);
        return Unit.INSTANCE;
    }
}
