package app.ui;

public final class ButtonLambda implements q2.e_2 {
   public final int mode;
   public final Y.o_2 modifier;
   public final String label;
   public final String hint;
   public final q2.a_2 onClick;
   public final q2.e_2 content;
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Mode 0 renders KeelComponents.EmptyState. Every other mode renders
      // UiComponentsKt.EmptyState with the same arguments.
      switch(this.mode) {
         case 0: {
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return d2.F.a;
         }
         case 1: {
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return d2.F.a;
         }
         default: {
            M.m_2 composer = (M.m_2)composerArg;
            int changed = M.d_2.U(repeat | 1);
            KeelComponentsKt.EmptyState(modifier, label, hint, onClick, content, composer, changed);
            return d2.F.a;
         }
      }

   }

   /**
    * The last parameter selects the mode. changed is stored and re-sent as repeat | 1 on each
    * invoke.
    */
   public ButtonLambda(Y.o_2 modifier, String label, String hint, q2.a_2 onClick, q2.e_2 content, int changed, int i) {
      this.mode = i;
      this.modifier = modifier;
      this.label = label;
      this.hint = hint;
      this.onClick = onClick;
      this.content = content;
      this.repeat = changed;
   }
}
