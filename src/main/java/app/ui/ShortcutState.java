/*
 * Turns a modifier into one with an animated reveal layer. Inside composer groups it reads two
 * toolbar locals and remembers whether the element starts visible. It also remembers a progress
 * value that starts at 1 or 0. It then launches a RevealEffect keyed on id, progress, enabled and
 * the variant. Finally it adds a graphics layer (SliderLambda mode 0) driven by that progress,
 * with alpha turned into a size through the density local.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ShortcutState implements Function3 {
   public final long id;
   public final boolean enabled;
   public final boolean locked;
   public final float alpha;

   @Override
   public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
      Y.o_2 modifier = (Y.o_2) modifierArg;
      M.m_2 composer = (M.m_2) composerArg;
      M.q_2 z = (M.q_2) composer;
      // Each R(key) group is closed by a p(false) further down. The groups must stay paired and in
      // this order for the remembered slots to line up between compositions.
      z.R(12323071);
      String variant = (String) z.k(ToolbarStyles.secondaryStyle);
      boolean primary = ((Boolean) z.k(ToolbarStyles.primaryStyle)).booleanValue();
      z.R(-1118489220);
      // G() returns the slot's stored value. The M.l_2.b sentinel means the slot has not been
      // filled yet, and b0 fills it.
      Object cached = z.G();
      Object empty = M.l_2.b;
      // Whether the element starts fully shown instead of animating in; decided once.
      if (cached == empty) {
         boolean startVisible;
         if (!primary) {
            // startVisible is true when primary is set, when animations are disabled, when locked
            // is set and animations are reduced, or when the variant is non-empty and present in
            // PressedKeys.pressed. In every other case it is false.
            if (!AnimationsSettings.isDisabled() && (!locked || !AnimationsSettings.isReduced())) {
               if (variant.length() <= 0 || !PressedKeys.pressed.contains(variant)) {
                  startVisible = false;
               } else {
                  startVisible = true;
               }
            } else {
               startVisible = true;
            }
         } else {
            startVisible = true;
         }

         cached = startVisible;
         z.b0(cached);
      }

      boolean visible = ((Boolean) cached).booleanValue();
      z.p(false);
      z.R(-1118485566);
      Object progressSlot = z.G();
      if (progressSlot == empty) {
         // A visible start begins the progress at 1.0 so nothing animates in. Otherwise it begins
         // at 0.0.
         progressSlot = n.d_2.a(visible ? 1.0F : 0.0F);
         z.b0(progressSlot);
      }

      n.c_2 progress = (n.c_2) progressSlot;
      z.p(false);
      Object density = z.k(x0.y0.f);
      float sizePx = ((R0.c_2) density).H(alpha);
      Unit unit = Unit.INSTANCE;

      z.R(-1118481207);
      // Single | rather than || makes every key check run, so each key is recorded on each
      // composition.
      boolean effectChanged = z.e(id) | z.h(progress) | z.g(enabled) | z.f(variant);
      Object effectSlot = z.G();
      if (effectChanged || effectSlot == empty) {
         boolean isEnabled = enabled;
         long itemId = id;
         RevealEffect effect = new RevealEffect(visible, itemId, progress, isEnabled, variant, null);
         z.b0(effect);
         effectSlot = effect;
      }

      Function2 effectBlock = (Function2) effectSlot;
      z.p(false);
      // The effect is keyed on Unit here. It is replaced through the remembered slot whenever one
      // of its four keys changes.
      M.d_2.d(z, unit, effectBlock);
      z.R(-1118473769);
      // The layer block is rebuilt only when progress or the converted size changes.
      boolean layerChanged = z.h(progress) | z.c(sizePx);
      Object layerSlot = z.G();
      if (layerChanged || layerSlot == empty) {
         layerSlot = new SliderLambda(progress, sizePx);
         z.b0(layerSlot);
      }

      Function1 layerBlock = (Function1) layerSlot;
      z.p(false);
      Y.o_2 result = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock);
      z.p(false);
      return result;
   }

   public ShortcutState(long id, boolean enabled, boolean locked, float alpha) {
      this.id = id;
      this.enabled = enabled;
      this.locked = locked;
      this.alpha = alpha;
   }
}
