/*
 * Replays one SegmentedTabs call with the code, flags, click handler, modifier and style captured
 * at construction, for callers that expect a two-argument function of composer and changed value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentedTabsLambda implements Function2 {
   public final int code;
   public final int flags;
   public final Function1 onClick;
   public final Y.o_2 modifier;
   public final U.a_2 style;
   public final int repeat;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      M.m_2 composer = (M.m_2)composerArg;
      // changedArg is never read. Each call forwards the stored value with bit 1 set, passed
      // through U.
      int changed = M.d_2.U(repeat | 1);
      KeelComponentsKt.SegmentedTabs(code, flags, onClick, modifier, style, composer, changed);
      return Unit.INSTANCE;
   }

   /**
    * The last argument is stored as repeat, so in invoke a stored 6 becomes U(7).
    */
   public SegmentedTabsLambda(int code, int flags, Function1 onClick, Y.o_2 modifier, U.a_2 style, int changed) {
      this.code = code;
      this.flags = flags;
      this.onClick = onClick;
      this.modifier = modifier;
      this.style = style;
      this.repeat = changed;
   }
}
