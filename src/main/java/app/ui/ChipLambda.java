/*
 * Replays one KeelComponentsKt.Chip call from the captured text, action, enabled flag, delay and
 * modifier each time it is invoked with a composer.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
   public final String text;
   public final Function0 onAction;
   public final boolean enabled;
   public final long delay;
   public final Y.o_2 modifier;
   /**
    * Holds the constructor's changed argument. invoke ORs it with 1 before U, so 0 goes on as U(1)
    * and 2 as U(3).
    */
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      M.m_2 composer = (M.m_2)composerArg;
      // changedArg is never read. Each call forwards the stored value with bit 1 set, passed
      // through U.
      int changed = M.d_2.U(repeat | 1);
      KeelComponentsKt.Chip(text, onAction, enabled, delay, modifier, composer, changed);
      return Unit.INSTANCE;
   }

   public ChipLambda(String text, Function0 onAction, boolean enabled, long delay, Y.o_2 modifier, int changed) {
      this.text = text;
      this.onAction = onAction;
      this.enabled = enabled;
      this.delay = delay;
      this.modifier = modifier;
      this.repeat = changed;
   }
}
