/*
 * Replays one TopBar call with a captured modifier, click handler and content function, as a
 * two-argument function of composer and changed value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarLambda implements Function2 {
   public final int mode;
   public final Y.o_2 modifier;
   public final Function0 onClick;
   public final Function3 content;
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      M.m_2 composer = (M.m_2)composerArg;
      // Mode 0 draws the top bar. Every other mode draws the keyboard screen with the same
      // arguments.
      switch (mode) {
         case 0: {
            // A stored repeat of 0 becomes U(1). changedArg is never read or cast, so a non-Number
            // passes without error.
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * changed is stored as repeat and the last argument, i, as mode. Modes 0, 1 and every other
    * value run identical branches.
    */
   public TopBarLambda(Y.o_2 modifier, Function0 onClick, Function3 content, int changed, int i) {
      this.mode = i;
      this.modifier = modifier;
      this.onClick = onClick;
      this.content = content;
      this.repeat = changed;
   }
}
