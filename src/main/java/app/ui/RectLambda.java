/*
 * Defers building a Typography from three K0.r values and a float until invoke is called.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class RectLambda implements Function0 {
   public final K0.r start;
   public final K0.r end;
   public final K0.r top;
   public final float size;

   @Override
   public final Object invoke() {
      K0.r previousTop = top;
      float letterSpacing = size;
      K0.r previousEnd = end;
      K0.r startStyle = start;
      // Typography takes its arguments in the order start, end, top, then the float.
      return new Typography(startStyle, previousEnd, previousTop, letterSpacing);
   }

   public RectLambda(K0.r start, K0.r end, K0.r top, K0.r bottom, float height) {
      this.start = start;
      this.end = end;
      this.top = top;
      this.size = height;
   }
}
