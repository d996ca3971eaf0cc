/*
 * Holds a mode, a float scale and a state object, and interprets each of them by mode. Mode 0 sets
 * a graphics layer's alpha and vertical shift from an animated value. Mode 1 delegates to
 * KeyboardUiKt.pressLayer. Any other mode draws the content and then gradient strips on its left
 * and right edges, depending on the scroll state.
 */
package app.ui;

import fun.harshit.keelkeyboard.ui.KeyboardUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderLambda implements Function1 {
   public final int mode;
   public final float scale;
   public final Object state;

   @Override
   public final Object invoke(Object obj) {
      switch(mode) {
         case 0: {
            // Fades in with the animated value and slides up by the remaining fraction.
            f0.O_2 layer = (f0.O_2)obj;
            float value = ((Number)((n.c_2)state).d()).floatValue();
            // The animated value passes through a1.f_2.p with bounds 0 and 1 before it is used as
            // alpha.
            float alpha = a1.f_2.p(value, 0.0f, 1.0f);
            f0.n0_2 layerScope = (f0.n0_2)layer;
            layerScope.c(alpha);
            // scale is the full shift distance, multiplied by one minus a1.f_2.n(value, 1).
            layerScope.w((1.0f - a1.f_2.n(value, 1.0f)) * scale);
            return Unit.INSTANCE;
         }
         case 1: {
            f0.O_2 layer = (f0.O_2)obj;
            return KeyboardUiKt.pressLayer(scale, (n.c_2)this.state, layer);
         }
         default: {
            // Fading edges on whichever sides still have content to scroll to.
            w0.I_2 drawScope = (w0.I_2)(h0.c_2)obj;
            // c() is called before the strips, so the strips are drawn after the content.
            drawScope.c();
            // scale is turned into the strip width through the scope's H.
            float edge = drawScope.H(scale);
            o.D0_2 scrollState = (o.D0_2)this.state;
            // c() controls the left strip and a() the right one, so each side can show on its own.
            boolean show = scrollState.c();
            h0.f_2 canvas = drawScope.b;
            if (show) {
               f0.s_2 companion = f0.t_2.Companion;
               f0.B_2[] colors = new f0.B_2[2];
               long startColor = f0.B_2.f;
               colors[0] = new f0.B_2(startColor);
               long endColor = f0.B_2.b;
               colors[1] = new f0.B_2(endColor);
               // The left gradient runs horizontally from colour f at 0 to colour b at edge.
               f0.V_2 brush = f0.s_2.a(companion, e2.q_2.X(colors), 0.0f, edge, 8);
               // Each strip is edge wide and as tall as the canvas.
               long size = W1.h_2.f(edge, e0.k_2.b(canvas.b()));
               h0.f_2.s0(drawScope, brush, 0L, size, 0.0f, null, 6, 58);
            }

            if (scrollState.a()) {
               f0.s_2 companion = f0.t_2.Companion;
               f0.B_2[] colors = new f0.B_2[2];
               long startColor = f0.B_2.b;
               colors[0] = new f0.B_2(startColor);
               long endColor = f0.B_2.f;
               colors[1] = new f0.B_2(endColor);
               f0.V_2 brush = f0.s_2.a(companion, e2.q_2.X(colors), e0.k_2.d(canvas.b()) - edge, e0.k_2.d(canvas.b()), 8);
               // The right strip starts at width minus edge. For example, a width of 300 and an
               // edge of 24 gives a strip from 276 to 300.
               long topLeft = W1.h_2.e(e0.k_2.d(canvas.b()) - edge, 0.0f);
               long size = W1.h_2.f(edge, e0.k_2.b(canvas.b()));
               h0.f_2.s0(drawScope, brush, topLeft, size, 0.0f, null, 6, 56);
            }

            return Unit.INSTANCE;
         }
      }

   }

   /**
    * This constructor always selects mode 0, the layer branch that ShortcutState uses.
    */
   public SliderLambda(n.c_2 state, float scale) {
      this.mode = 0;
      this.state = state;
      this.scale = scale;
   }

   /**
    * Here the caller chooses the mode: 0 and 1 pick their branches, and any other value draws the
    * edges.
    */
   public SliderLambda(float scale, Object state, int i) {
      this.mode = i;
      this.scale = scale;
      this.state = state;
   }
}
