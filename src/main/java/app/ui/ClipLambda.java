/*
 * Holds a mode and a flag. Modes 0 and 1 both pass the argument and the flag to D0.y_2.i and
 * return Unit. Any other mode returns ClipStore.isClearable for the flag and the ClipItem.
 */
package app.ui;

import fun.harshit.keelkeyboard.clip.ClipItem;
import fun.harshit.keelkeyboard.clip.ClipStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClipLambda implements Function1 {
   public final int mode;
   public final boolean flag;

   @Override
   public final Object invoke(Object obj) {
      int type = mode;
      boolean value = flag;
      switch(type) {
         case 0:
            D0.y_2.i((D0.A_2)obj, value);
            return Unit.INSTANCE;
         case 1:
            D0.y_2.i((D0.A_2)obj, value);
            return Unit.INSTANCE;
         default:
            // Here the argument must be a ClipItem, or the cast throws.
            return ClipStore.isClearable(value, (ClipItem) obj);
      }
   }

   public ClipLambda(int type, boolean flag) {
      this.mode = type;
      this.flag = flag;
   }
}
