/*
 * Holds the arguments of one EmptyState call and replays that call on each invoke with a composer,
 * returning Unit. All three switch branches make the same KeelComponentsKt.EmptyState call, so
 * mode does not change what is drawn. changedArg is ignored, and the flag word comes only from the
 * stored repeat value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyStateLambda implements Function2 {
   /**
    * Set from the constructor's last parameter, i.
    */
   public final int mode;
   public final Y.o_2 modifier;
   public final String label;
   public final String hint;
   public final Function0 onClick;
   /**
    * Passed to EmptyState untouched; this class never invokes it.
    */
   public final Function2 content;
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Mode 0 renders KeelComponents.EmptyState. Every other mode renders
      // UiComponentsKt.EmptyState with the same arguments.
      switch(this.mode) {
         case 0: {
            // changedArg is never cast or read, so any object is accepted there; only composerArg
            // must be an M.m_2.
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return Unit.INSTANCE;
         }
      }

   }

   /**
    * The last parameter selects the mode. changed is stored and re-sent as repeat | 1 on each
    * invoke.
    */
   public EmptyStateLambda(Y.o_2 modifier, String label, String hint, Function0 onClick, Function2 content, int changed, int i) {
      this.mode = i;
      this.modifier = modifier;
      this.label = label;
      this.hint = hint;
      this.onClick = onClick;
      this.content = content;
      this.repeat = changed;
   }
}
