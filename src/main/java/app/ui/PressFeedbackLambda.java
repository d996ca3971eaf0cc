/*
 * A draw-time block with two modes, chosen by which constructor is used. The state-based
 * constructor (kind 0) scales a layer by an animated press value. The theme-based constructor
 * (kind 1) paints a key background with an optional wash and gloss. The progress field is the
 * scale at full press in kind 0 and the background alpha in kind 1.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PressFeedbackLambda implements Function1 {
    public final int kind;
    public final boolean flag;
    public final float progress;
    public final Object source;

    public PressFeedbackLambda(boolean flag, float progress, M.g1_2 source) {
        kind = 0;
        this.flag = flag;
        this.progress = progress;
        this.source = source;
    }

    public PressFeedbackLambda(boolean flag, KeyboardTheme source, float progress) {
        kind = 1;
        this.flag = flag;
        this.source = source;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                {
                    f0.O_2 layerScope = (f0.O_2) o;
                    boolean scaleDisabled = this.flag;
                    M.g1_2 pressProgress = (M.g1_2) this.source;
                    float scale;
                    if (scaleDisabled) {
                        scale = 1.0F;
                    } else {
                        // Scale falls linearly from 1 to progress as the press value goes from 0
                        // to 1. For example, with progress 0.94, a press value of 1 gives 0.94 and
                        // a press value of 0.5 gives 0.97.
                        float shrink = 1.0F - progress;
                        scale = 1.0F - ((Number) pressProgress.getValue()).floatValue() * shrink;
                    }
                    // Scales the layer down and lowers its third property while pressed.
                    f0.n0_2 layer = (f0.n0_2) layerScope;
                    layer.n(scale);
                    layer.p(scale);
                    // This value drops linearly to 0.85 at full press, and it does so even when
                    // scaling is disabled.
                    layer.c(1.0F - ((Number) pressProgress.getValue()).floatValue() * 0.15F);
                    return Unit.INSTANCE;
                }
            default:
                {
                    h0.f_2 scope = (h0.f_2) o;
                    KeyboardTheme theme = (KeyboardTheme) this.source;
                    // An optional wash of surfaceColor, at 0.4 on dark themes and 0.25 on light
                    // ones, is drawn before the background.
                    if (this.flag) {
                        h0.f_2.O(scope, f0.B_2.b(KeyboardThemes.current().surfaceColor, theme.isDark ? 0.4F : 0.25F), 0L, 126);
                    }
                    // The background colour is drawn at the stored progress value as its alpha.
                    h0.f_2.O(scope, f0.B_2.b(KeyboardThemes.current().backgroundColor, progress), 0L, 126);
                    // The gloss gradient runs from f0.B_2.c at 0.1 to f0.B_2.f and is drawn after
                    // everything else.
                    if (theme.glossEnabled) {
                        f0.s_2 brushFactory = f0.t_2.Companion;
                        f0.B_2.Companion.getClass();
                        f0.B_2[] colors = new f0.B_2[2];
                        long top = f0.B_2.b(f0.B_2.c, 0.1F);
                        colors[0] = new f0.B_2(top);
                        long bottom = f0.B_2.f;
                        colors[1] = new f0.B_2(bottom);
                        h0.f_2.s0(scope, f0.s_2.d(brushFactory, e2.q_2.X(colors), 0.0F, 14), 0L, 0L, 0.0F, null, 0, 126);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
