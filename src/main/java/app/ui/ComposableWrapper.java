/*
 * Provides three shared three-argument functions, picked by the int given to the constructor.
 * Value 0 ignores its receiver and emits nothing, 1 renders a snackbar from J.G0_2 data, and any
 * other value wraps a Y.o_2 with a layer block driven by a remembered n.c_2. The static block
 * creates the instances with 0, 1 and 2, and ButtonStyles and ChipStyles read two of them. Each
 * path casts the second argument to a composer and unboxes the third, and a wrong type throws
 * ClassCastException.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableWrapper implements Function3 {
    public static final ComposableWrapper EMPTY_CONTENT;
    public static final ComposableWrapper SNACKBAR_CONTENT;
    public static final ComposableWrapper FADE_IN_MODIFIER;

    // Selects which lambda body this instance runs.
    public final int arity;

    public ComposableWrapper(int arity) {
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        M.m_2 composer;
        Unit unit = Unit.INSTANCE;
        switch (this.arity) {
            // The only work here is the L() call, made when the changed bits masked by 17 equal 16
            // and x() is true; Unit is returned either way.
            case 0:
                t.p0_2 columnScope = (t.p0_2) receiver;
                composer = (M.m_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 17) == 16 && ((M.q_2) composer).x()) {
                    ((M.q_2) composer).L();
                }
                return unit;
            case 1:
                J.G0_2 snackbarData = (J.G0_2) receiver;
                composer = (M.m_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // When bits 2 and 4 are both clear, one of them is set from f(snackbarData): 4 if
                // it returns true, 2 otherwise. Example: changed 16 with f false becomes 18.
                if ((changed & 6) == 0) {
                    changed |= !((M.q_2) composer).f(snackbarData) ? 2 : 4;
                }
                // Continuing the example, 18 & 19 equals 18, so rendering is skipped when x() is
                // true. Changed 0 becomes 2, and 2 & 19 is not 18, so it always renders.
                if (((changed & 19) == 18 && ((M.q_2) composer).x())) {
                    ((M.q_2) composer).L();
                    return unit;
                } else if (PlatformCheck.isInspectionMode()) {
                    ((M.q_2) composer).R(-2033503902);
                    KeelComponentsKt.KeelBanner(snackbarData, (M.q_2) composer, changed & 14);
                    ((M.q_2) composer).p(false);
                    return unit;
                } else {
                    ((M.q_2) composer).R(1385925370);
                    // ThemeAccess.getPrimaryColor returns the theme's primary Shape, not a color,
                    // and ThemeValues.current() is read separately for each of the three colors.
                    androidx.compose.ui.graphics.Shape shape = ThemeAccess.getPrimaryColor();
                    long containerColor = ThemeValues.current().containerColor;
                    long contentColor = ThemeValues.current().contentColor;
                    long actionColor = ThemeValues.current().actionColor;
                    J.R0_2.b(snackbarData, androidx.compose.foundation.layout.a_2.j(Y.o_2.Companion, Spacing.getSpacingSmall().getValue()), false, shape, containerColor, contentColor, actionColor, 0L, 0L, (M.q_2) composer, changed & 14, 388);
                    ((M.q_2) composer).p(false);
                    return unit;
                }
            default:
                Y.o_2 modifier = (Y.o_2) receiver;
                composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                M.q_2 composerImpl = (M.q_2) composer;
                // Each of the four R calls is matched by a later p(false), and the first one stays
                // open until just before the modifier is returned.
                composerImpl.R(-495502286);
                composerImpl.R(299425734);
                Object animatableSlot = composerImpl.G();
                M.m_2.Companion.getClass();
                Object empty = M.l_2.b;
                // The value is created once per slot; it starts at 1.0 when animations are enabled
                // and at 0.0 otherwise.
                if (animatableSlot == empty) {
                    Object animationSpec = InteractionDefaults.spec;
                    animatableSlot = n.d_2.a(AnimationsSettings.isEnabled() ? 1.0f : 0.0f);
                    composerImpl.b0(animatableSlot);
                }
                n.c_2 animatable = (n.c_2) animatableSlot;
                composerImpl.p(false);
                composerImpl.R(299428429);
                boolean changedEffect = composerImpl.h(animatable);
                Object effectSlot = composerImpl.G();
                // The effect is rebuilt when h reports that the animatable changed, and it is
                // passed to M.d_2.d together with the constant Unit.
                if (changedEffect || effectSlot == empty) {
                    effectSlot = new AnimateFloatEffect(animatable, null);
                    composerImpl.b0(effectSlot);
                }
                Function2 effect = (Function2) effectSlot;
                composerImpl.p(false);
                M.d_2.d(composerImpl, unit, effect);
                composerImpl.R(299431333);
                boolean changedBlock = composerImpl.h(animatable);
                Object layerBlockSlot = composerImpl.G();
                // The same rule as for the effect applies: a new AlphaLayerLambda of kind 4
                // replaces the slot whenever h(animatable) is true.
                if (changedBlock || layerBlockSlot == empty) {
                    layerBlockSlot = new AlphaLayerLambda(4, animatable);
                    composerImpl.b0(layerBlockSlot);
                }
                Function1 layerBlock = (Function1) layerBlockSlot;
                composerImpl.p(false);
                Y.o_2 graphicsLayer = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock);
                composerImpl.p(false);
                return graphicsLayer;
        }
    }

    static {
        EMPTY_CONTENT = new ComposableWrapper(0);
        SNACKBAR_CONTENT = new ComposableWrapper(1);
        FADE_IN_MODIFIER = new ComposableWrapper(2);
    }
}
