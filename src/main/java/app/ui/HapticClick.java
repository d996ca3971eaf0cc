package app.ui;

import android.view.View;

public final class HapticClick implements q2.a_2 {
    public final boolean suppressHaptic;
    public final View view;
    public final q2.c_2 onSelect;
    public final String value;

    public HapticClick(boolean suppressHaptic, View view, q2.c_2 onSelect, String value) {
        this.suppressHaptic = suppressHaptic;
        this.view = view;
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Feedback needs both suppressHaptic off and the feature enabled, but onSelect runs with
        // value either way.
        if (!this.suppressHaptic && UiComponentsKt.isFeatureEnabled()) {
            this.view.performHapticFeedback(4);
        }
        this.onSelect.invoke(this.value);
        return d2.F.a;
    }
}
