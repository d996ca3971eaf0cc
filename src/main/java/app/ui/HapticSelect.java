package app.ui;

import android.os.Build;
import android.view.View;

public final class HapticSelect implements q2.a_2 {
   public final boolean suppressHaptic;
   public final View view;
   public final q2.c_2 onSelect;
   public final int value;

   @Override
   public final Object invoke() {
      if (!this.suppressHaptic && UiComponentsKt.isFeatureEnabled()) {
         // Newer feedback constant on API 34+, plain one before.
         int entryType = Build.VERSION.SDK_INT >= 34 ? 26 : 4;
         this.view.performHapticFeedback(entryType);
      }

      // Runs after any feedback, regardless of suppressHaptic or the feature flag; the int value
      // is passed boxed.
      this.onSelect.invoke(value);
      return d2.F.a;
   }

   public HapticSelect(boolean suppressHaptic, View view, q2.c_2 onSelect, int value) {
      this.suppressHaptic = suppressHaptic;
      this.view = view;
      this.onSelect = onSelect;
      this.value = value;
   }
}
