/*
 * Flips a boolean state value when invoked. Both modes do the same.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
   public final int mode;
   public final M.f0_2 state;

   @Override
   public final Object invoke() {
      switch(mode) {
         case 0: {
            M.f0_2 flag = this.state;
            // The state must hold a non-null Boolean, or unboxing throws.
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         }
         default: {
            M.f0_2 flag = this.state;
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         }
      }

   }

   public ToggleAction(M.f0_2 state, int mode) {
      this.mode = mode;
      this.state = state;
   }
}
