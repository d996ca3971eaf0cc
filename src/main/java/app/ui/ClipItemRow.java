/*
 * Supplies the composable content for one row of a list: given an item index, a focus flag, the
 * composer and a changed mask, it draws the text held as the second value of the Pair at that
 * index in items. It first works out whether either argument changed, then either redraws the text
 * or tells the composer to skip the row. Focus picks both the text colour and the font weight.
 */
package app.ui;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ClipItemRow implements Function4 {
   public final ArrayList items;

   @Override
   public final Object invoke(Object t1, Object t2, Object t3, Object t4) {
      int entryIndex = ((Number)t1).intValue();
      boolean isFocused = ((Boolean)t2).booleanValue();
      M.m_2 composer = (M.m_2)t3;
      int currentChanged = ((Number)t4).intValue();
      int mask = currentChanged;
      // When bits 6 are clear the caller did not say whether the index changed, so the composer is
      // asked: 4 means changed, 2 means unchanged.
      if ((currentChanged & 6) == 0) {
         if (((M.q_2)composer).d(entryIndex)) {
            mask |= 4;
         } else {
            mask |= 2;
         }
      }
      // The focus flag uses bits 48 in the same way: 32 means changed, 16 means unchanged.
      if ((currentChanged & 48) == 0) {
         if (((M.q_2)composer).g(isFocused)) {
            mask |= 32;
         } else {
            mask |= 16;
         }
      }

      // Skip when neither argument changed and the composer allows skipping.
      int finalMask = mask;
      // 147 is 128+16+2+1, so the result equals 146 only when both arguments are marked unchanged
      // (2 and 16), bit 128 is set and bit 1 is clear; for example, mask 146 goes to the skip
      // branch if x() agrees.
      if ((finalMask & 147) != 146 || !((M.q_2)composer).x()) {
         // entryIndex must lie within items and each element's second must be a String, otherwise get
         // or the cast throws.
         String content = (String) ((Pair) items.get(entryIndex)).getSecond();
         androidx.compose.ui.text.TextStyle textStyle = UiComponentsKt.currentColors().labelStyle;
         long textColor = isFocused ? AppTheme.colors().selectedText : AppTheme.colors().unselectedText;
         // An unfocused row passes a null weight, so the weight comes from textStyle.
         K0.K_2 fontWeight = isFocused ? K0.K_2.h : null;
         J.w1_2.b(content, null, textColor, 0L, null, fontWeight, null, 0L, null, new Q0.w_2(3), 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 54746);
      } else {
         ((M.q_2)composer).L();
      }

      return Unit.INSTANCE;
   }

   public ClipItemRow(ArrayList items) {
      this.items = items;
   }
}
