/*
 * Click handler for an int choice: it gives haptic feedback unless suppressed or the feature is
 * off, and then always hands value to onSelect. The feedback constant depends on the platform
 * level.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticSelect implements Function0 {
   public final boolean suppressHaptic;
   public final View view;
   public final Function1 onSelect;
   public final int value;

   @Override
   public final Object invoke() {
      if (!this.suppressHaptic && UiComponentsKt.isFeatureEnabled()) {
         // Newer feedback constant on API 34+, plain one before.
         int entryType = Build.VERSION.SDK_INT >= 34 ? 26 : 4;
         this.view.performHapticFeedback(entryType);
      }

      // The callback runs after any feedback and also when feedback was skipped. The int is boxed
      // before it is passed on.
      this.onSelect.invoke(value);
      return Unit.INSTANCE;
   }

   public HapticSelect(boolean suppressHaptic, View view, Function1 onSelect, int value) {
      this.suppressHaptic = suppressHaptic;
      this.view = view;
      this.onSelect = onSelect;
      this.value = value;
   }
}
