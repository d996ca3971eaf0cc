/*
 * Modifier factory for key surfaces, called with a modifier, a composer and an int. Kind 0 reads a
 * Boolean state derived from the target and draws an animated highlight colour over the modifier.
 * Any other kind paints the key body in one of two styles. The flat style uses a level-based
 * background with an outline in some cases. The other style uses an alpha, a gradient border, an
 * optional shadow and a draw block. Both paths keep the draw lambda in a composer slot and reuse
 * it unless its inputs changed or the slot still holds the empty marker.
 */
package app.ui;

import androidx.compose.foundation.BorderModifierNodeElement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HighlightModifierLambda implements Function3 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public HighlightModifierLambda(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Compared by identity with the cached slot value; when they match, a new draw lambda is
        // built and stored.
        Object empty = M.l_2.b;
        // Highlight alpha, used only when the state is true and the lambda is enabled.
        float pressedAlpha = 0.7F;
        // Set to 1 when enabled and 0 otherwise; kind 0 uses it as a gate, and the flat path adds
        // it to the provided level.
        int enabledStep = this.enabled ? 1 : 0;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    Y.o_2 modifier = (Y.o_2) o;
                    M.m_2 composer = (M.m_2) o1;
                    ((Number) o2).intValue();
                    M.q_2 composerImpl = (M.q_2) composer;
                    composerImpl.R(-1303355223);
                    M.g1_2 pressed = b0.g_2.n((s.k_2) target, composerImpl, 0);
                    // The target is elevatedColor at alpha 0.7 only when the state is true and
                    // enabled. Otherwise it is the same colour at alpha 0, so the animation fades
                    // the tint instead of changing its hue.
                    long highlight = f0.B_2.b(KeyboardThemes.current().elevatedColor, !((Boolean) pressed.getValue()).booleanValue() || enabledStep == 0 ? 0.0F : pressedAlpha);
                    n.D_2 spec;
                    // When the state is true, reduced motion picks n.d_2.l() and normal motion
                    // picks n.d_2.n with 120 and n.F.b. When it is false, the colour follows
                    // AnimationSpecs.colorSpec, which also checks reduced motion.
                    if ((Boolean) pressed.getValue()) {
                        Object motionEasing = Motion.easing;
                        Object standardEasing = AnimationSpecs.standardEasing;
                        spec = AnimationsSettings.reduceMotion() ? n.d_2.l() : n.d_2.n(120, 2, n.F.b);
                    } else {
                        Object motionEasing = Motion.easing;
                        spec = new n.Spec(AnimationSpecs.colorSpec());
                    }
                    M.g1_2 animatedHighlight = m.H.a(highlight, spec, "ds-cl-hi", composerImpl, 384, 8);
                    composerImpl.R(-1587520606);
                    // The draw lambda captures the animated state object rather than its current
                    // value, so it is rebuilt only when that object changes or the slot is empty.
                    boolean changed = composerImpl.f(animatedHighlight);
                    Object cached = composerImpl.G();
                    remember: {
                        if (!changed) {
                            M.m_2.Companion.getClass();
                            if (cached != empty) {
                                break remember;
                            }
                        }
                        cached = new StateDrawLambda(animatedHighlight, 2);
                        composerImpl.b0(cached);
                    }
                    Function1 draw = (Function1) cached;
                    composerImpl.p(false);
                    Y.o_2 result = androidx.compose.ui.draw.a_2.a(modifier, draw);
                    composerImpl.p(false);
                    return result;
                }
            default:
                {
                    Y.o_2 modifier = (Y.o_2) o;
                    M.m_2 composer = (M.m_2) o1;
                    ((Number) o2).intValue();
                    M.q_2 composerImpl = (M.q_2) composer;
                    composerImpl.R(-424586713);
                    composerImpl.R(-2110224097);
                    // Flat style is checked on every call rather than captured, so a style switch
                    // takes effect on the next invocation.
                    boolean flat = KeyStyle.useFlatStyle();
                    f0.r0_2 shape = (f0.r0_2) target;
                    Y.o_2 result;
                    if (flat) {
                        composerImpl.R(116975965);
                        // The level is the provided defaultAnimation value plus 1 when enabled,
                        // capped here at 2. For example, a provided 2 with enabled gives 3, which
                        // is capped to 2. Only the upper cap is applied on this line.
                        int level = ((Number) composerImpl.k(AnimationSpecs.defaultAnimation)).intValue() + enabledStep;
                        if (level > 2) {
                            level = 2;
                        }
                        boolean dark = KeyboardThemes.current().isDark;
                        int backgroundLevel = a1.f_2.q(level, 0, 2);
                        long background;
                        // Background by level: level 0 uses backgroundColor. Level 1 uses
                        // elevatedColor on dark themes and backgroundColor on light ones. Any
                        // other value uses surfaceColor on light themes, and on dark themes
                        // f0.l0_2.p of elevatedColor, tintColor and 0.065.
                        if (backgroundLevel != 0) {
                            if (backgroundLevel != 1) {
                                if (dark) {
                                    background = f0.l0_2.p(KeyboardThemes.current().elevatedColor, KeyboardThemes.current().tintColor, 0.065F);
                                } else {
                                    background = KeyboardThemes.current().surfaceColor;
                                }
                            } else if (dark) {
                                background = KeyboardThemes.current().elevatedColor;
                            } else {
                                background = KeyboardThemes.current().backgroundColor;
                            }
                        } else {
                            background = KeyboardThemes.current().backgroundColor;
                        }
                        boolean darkReference = KeyboardThemes.current().isDark;
                        int referenceLevel = a1.f_2.q(level, 0, 2);
                        long reference;
                        // The reference uses a different table. Level 0 gives surfaceColor. Level
                        // 1 gives backgroundColor on dark and surfaceColor on light. Other levels
                        // give elevatedColor on dark and backgroundColor on light. For example, a
                        // light theme at level 1 compares backgroundColor with surfaceColor, so it
                        // gets an outline only if the theme sets those two colours equal.
                        if (referenceLevel != 0) {
                            if (referenceLevel != 1) {
                                if (darkReference) {
                                    reference = KeyboardThemes.current().elevatedColor;
                                } else {
                                    reference = KeyboardThemes.current().backgroundColor;
                                }
                            } else if (!darkReference) {
                                reference = KeyboardThemes.current().surfaceColor;
                            } else {
                                reference = KeyboardThemes.current().backgroundColor;
                            }
                        } else {
                            reference = KeyboardThemes.current().surfaceColor;
                        }
                        // An outline is added only when the background matches the reference colour.
                        boolean sameColor = f0.B_2.c(background, reference);
                        long borderColor = KeyboardThemes.current().borderColor;
                        Y.o_2 filled = androidx.compose.foundation.a_2.a(W1.h_2.r(modifier, shape), background, f0.l0_2.a_3);
                        Y.o_2 outline;
                        if (sameColor) {
                            Y.l_2 companion = Y.o_2.Companion;
                            R0.g_2.Companion.getClass();
                            // The outline uses width 0, borderColor and the key shape; in the
                            // other case the companion value is chained, which adds nothing to
                            // filled.
                            outline = b0.g_2.j(companion, 0.0F, borderColor, shape);
                        } else {
                            outline = Y.o_2.Companion;
                        }
                        result = filled.g(outline);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        composerImpl.p(false);
                    } else {
                        composerImpl.p(false);
                        KeyboardTheme theme = KeyboardThemes.current();
                        float alpha;
                        // Enabled keys get an alpha of at least 0.85: keyAlpha 0.6 becomes 0.85,
                        // and 0.9 stays 0.9. Disabled keys keep theme.keyAlpha unchanged.
                        if (enabledStep != 0) {
                            alpha = Math.max(theme.keyAlpha, 0.85F);
                        } else {
                            alpha = theme.keyAlpha;
                        }
                        long highlight = KeyboardThemes.current().highlightColor;
                        int borderStyle = theme.borderStyle;
                        f0.V_2 borderBrush;
                        // Border brush by theme.borderStyle. Style 1 uses highlight at 0.7 for
                        // both stops. Style 2 uses borderColor for both stops. Style 3 uses
                        // f0.B_2.c at 0.28, 0.06 and 0.14. Any other value goes from highlight at
                        // 0.5, through borderColor, to highlight at 0.14.
                        if (borderStyle != 1) {
                            if (borderStyle != 2) {
                                if (borderStyle != 3) {
                                    f0.s_2 brushFactory = f0.t_2.Companion;
                                    f0.B_2[] colors = new f0.B_2[3];
                                    long top = f0.B_2.b(highlight, 0.5F);
                                    colors[0] = new f0.B_2(top);
                                    long middle = KeyboardThemes.current().borderColor;
                                    colors[1] = new f0.B_2(middle);
                                    long bottom = f0.B_2.b(highlight, 0.14F);
                                    colors[2] = new f0.B_2(bottom);
                                    borderBrush = f0.s_2.b(brushFactory, e2.q_2.X(colors));
                                } else {
                                    f0.s_2 brushFactory = f0.t_2.Companion;
                                    f0.B_2.Companion.getClass();
                                    f0.B_2[] colors = new f0.B_2[3];
                                    long base = f0.B_2.c;
                                    long top = f0.B_2.b(base, 0.28F);
                                    colors[0] = new f0.B_2(top);
                                    long middle = f0.B_2.b(base, 0.06F);
                                    colors[1] = new f0.B_2(middle);
                                    long bottom = f0.B_2.b(base, 0.14F);
                                    colors[2] = new f0.B_2(bottom);
                                    borderBrush = f0.s_2.b(brushFactory, e2.q_2.X(colors));
                                }
                            } else {
                                f0.s_2 brushFactory = f0.t_2.Companion;
                                f0.B_2[] colors = new f0.B_2[2];
                                long first = KeyboardThemes.current().borderColor;
                                colors[0] = new f0.B_2(first);
                                long second = KeyboardThemes.current().borderColor;
                                colors[1] = new f0.B_2(second);
                                borderBrush = f0.s_2.b(brushFactory, e2.q_2.X(colors));
                            }
                        } else {
                            f0.s_2 brushFactory = f0.t_2.Companion;
                            f0.B_2[] colors = new f0.B_2[2];
                            long first = f0.B_2.b(highlight, 0.7F);
                            colors[0] = new f0.B_2(first);
                            long second = f0.B_2.b(highlight, 0.7F);
                            colors[1] = new f0.B_2(second);
                            borderBrush = f0.s_2.b(brushFactory, e2.q_2.X(colors));
                        }
                        // The shadow call wraps the modifier before the shape call below, with 2,
                        // the target shape, and the same colour constant for both the ambient and
                        // spot colours.
                        if (theme.shadowEnabled) {
                            long ambientColor = f0.l0_2.c(857414167);
                            long spotColor = f0.l0_2.c(857414167);
                            modifier = a1.f_2.Y(modifier, 2, (f0.r0_2) target, false, ambientColor, spotColor);
                        }
                        Y.o_2 clipped = W1.h_2.r(modifier, shape);
                        composerImpl.R(-2110194181);
                        boolean changed = composerImpl.g(false);
                        // The cache key covers the constant false, the theme object and the alpha,
                        // so a theme swap or an alpha change rebuilds the draw lambda. Toggling
                        // enabled can change the alpha and so also rebuild it.
                        boolean invalid = composerImpl.h(theme) | changed | composerImpl.c(alpha);
                        Object cached = composerImpl.G();
                        remember: {
                            if (!invalid) {
                                M.m_2.Companion.getClass();
                                if (cached != empty) {
                                    break remember;
                                }
                            }
                            // Passing false skips PressFeedbackLambda's surface wash, so only the
                            // background at this alpha and the optional gloss are drawn.
                            cached = new PressFeedbackLambda(false, theme, alpha);
                            composerImpl.b0(cached);
                        }
                        Function1 draw = (Function1) cached;
                        composerImpl.p(false);
                        Y.o_2 drawn = androidx.compose.ui.draw.a_2.a(clipped, draw);
                        float borderWidth = BorderDefaults.width;
                        // The border is applied last, on top of the drawn modifier, using
                        // BorderDefaults.width and the brush chosen above.
                        result = b0.g_2.j(drawn, borderWidth, borderBrush, shape);
                        composerImpl.p(false);
                    }
                    return result;
                }
        }
    }
}
