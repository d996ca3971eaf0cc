package app.ui;

public final class BarAction implements q2.e_2 {
   public final int mode;
   public final Y.o_2 modifier;
   public final q2.a_2 onClick;
   public final q2.f_2 content;
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      M.m_2 composer = (M.m_2)composerArg;
      // Mode 0 draws the top bar. Every other mode draws the keyboard screen with the same
      // arguments.
      switch (mode) {
         case 0: {
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return d2.F.a;
         }
         case 1: {
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return d2.F.a;
         }
         default: {
            int changed = M.d_2.U(this.repeat | 1);
            KeelComponentsKt.TopBar(modifier, onClick, content, composer, changed);
            return d2.F.a;
         }
      }
   }

   public BarAction(Y.o_2 modifier, q2.a_2 onClick, q2.f_2 content, int changed, int i) {
      this.mode = i;
      this.modifier = modifier;
      this.onClick = onClick;
      this.content = content;
      this.repeat = changed;
   }
}
