/*
 * Builds a press-scaling modifier. The Boolean state from the interaction source, gated by
 * enabled, becomes a target of 0 or 1, which is animated with AnimationSpecs.pressSpec. A cached
 * PressFeedbackLambda receives the animated state and is passed to
 * androidx.compose.ui.graphics.a_2.a.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PressStateModifierLambda implements Function3 {
    public final s.k_2 interactionSource;
    public final float elevation;
    public final boolean enabled;

    public PressStateModifierLambda(s.k_2 interactionSource, boolean enabled, float elevation) {
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Y.o_2 modifier = (Y.o_2) o;
        M.m_2 composer = (M.m_2) o1;
        ((Number) o2).intValue();
        M.q_2 composerImpl = (M.q_2) composer;
        composerImpl.R(424463256);
        // A disabled key always targets 0, so it never animates a press.
        float pressTarget = ((Boolean) b0.g_2.n(this.interactionSource, composerImpl, 0).getValue()).booleanValue() && this.enabled ? 1.0F : 0.0F;
        Object motionEasing = Motion.easing;
        M.g1_2 pressProgress = n.g_2.b(pressTarget, AnimationSpecs.pressSpec(), "ds-cl-press", composerImpl);
        // Part of the cache key below, so a change to it builds a new block.
        boolean scaleDisabled = Motion.scaleDisabled();
        composerImpl.R(1557783639);
        boolean changed = composerImpl.g(scaleDisabled);
        float elevation = this.elevation;
        // The block is rebuilt when scaleDisabled, elevation or the animated state object changes,
        // or when the slot is empty. The block reads the state's value itself, so ordinary
        // animation frames reuse the cached instance.
        boolean invalid = changed | composerImpl.c(elevation) | composerImpl.f(pressProgress);
        Object cached = composerImpl.G();
        remember: {
            if (!invalid) {
                M.m_2.Companion.getClass();
                if (cached != M.l_2.b) {
                    break remember;
                }
            }
            // The elevation value fills the progress slot, so it becomes the scale reached at full
            // press.
            cached = new PressFeedbackLambda(scaleDisabled, elevation, pressProgress);
            composerImpl.b0(cached);
        }
        Function1 layerBlock = (Function1) cached;
        composerImpl.p(false);
        Y.o_2 result = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock);
        composerImpl.p(false);
        return result;
    }
}
