/*
 * A change handler that gives haptic feedback and then always forwards its argument to onSelect.
 * Mode 0 treats the argument as a Boolean toggle value, and other modes use one fixed feedback
 * constant.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleHaptic implements Function1 {
   public final int mode;
   public final View view;
   public final Function1 onSelect;

   @Override
   public final Object invoke(Object obj) {
      switch(this.mode) {
         case 0:
            // Mode 0 requires a Boolean argument, or the cast throws before any feedback.
            boolean flag = (Boolean)obj;
            if (UiComponentsKt.isFeatureEnabled()) {
               // On API 34+ the feedback differs for switching on and off.
               int event = Build.VERSION.SDK_INT >= 34 ? (flag ? 21 : 22) : 6;
               this.view.performHapticFeedback(event);
            }

            // onSelect receives the original argument whether or not feedback was given.
            this.onSelect.invoke(obj);
            return Unit.INSTANCE;
         default:
            // Other modes use constant 4 at every platform level, with no check of the level.
            if (UiComponentsKt.isFeatureEnabled()) {
               this.view.performHapticFeedback(4);
            }

            this.onSelect.invoke(obj);
            return Unit.INSTANCE;
      }

   }

   public ToggleHaptic(View view, Function1 onSelect, int mode) {
      this.mode = mode;
      this.view = view;
      this.onSelect = onSelect;
   }
}
