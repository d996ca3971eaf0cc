/*
 * Both modes give the same result: M.d_2.J called with M.Y_2.g and a value that is false only when
 * locked is true and enabled is false.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ModeLambda implements Function0 {
   public final int mode;
   public final boolean enabled;
   public final boolean locked;

   @Override
   public final Object invoke() {
      switch(mode) {
         case 0:
            return M.d_2.J(enabled || !locked, M.Y_2.g);
         default:
            return M.d_2.J(enabled || !locked, M.Y_2.g);
      }

   }

   public ModeLambda(int i, boolean enabled, boolean locked) {
      this.mode = i;
      this.enabled = enabled;
      this.locked = locked;
   }
}
