package app.ui;

import android.content.res.Configuration;
import lambdas.DefaultValueLambda;

public abstract class AnimationSpecs {
    public static final n.A_2 standardEasing = new n.A_2(0.25F, 0.1F, 0.25F, 1.0F);
    public static final M.A_2 defaultAnimation;

    static {
        DefaultValueLambda defaultValue = new DefaultValueLambda(3);
        M.Y_2 policy = M.Y_2.g;
        defaultAnimation = new M.A_2(policy, defaultValue);
    }

    /**
     * Reads fontScale from the Configuration provided to this composition. The R and p calls must
     * stay paired.
     */
    public static final float currentFontScale(M.m_2 composer) {
        M.q_2 composerImpl = (M.q_2) composer;
        composerImpl.R(1777982177);
        float fontScale = ((Configuration) composerImpl.k(x0.f0_2.a)).fontScale;
        composerImpl.p(false);
        return fontScale;
    }

    // Each spec snaps instead of animating when motion is reduced.
    public static final n.D_2 colorSpec() {
        n.A_2 motionEasing = Motion.easing;
        // This 200 is the longer counterpart of the 120 used when a highlight is pressed in.
        return AnimationsSettings.reduceMotion() ? n.d_2.l() : n.d_2.n(200, 2, AnimationSpecs.standardEasing);
    }

    public static final n.G pressSpec() {
        n.A_2 motionEasing = Motion.easing;
        return AnimationsSettings.reduceMotion() ? n.d_2.l() : n.d_2.m(1.0F, 1500.0F, null, 4);
    }

    /**
     * Same form as pressSpec, but with 0.85 and 440 in place of 1.0 and 1500.
     */
    public static final n.G bounceSpec() {
        n.A_2 motionEasing = Motion.easing;
        return AnimationsSettings.reduceMotion() ? n.d_2.l() : n.d_2.m(0.85F, 440.0F, null, 4);
    }
}
