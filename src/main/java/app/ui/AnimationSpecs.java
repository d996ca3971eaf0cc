/*
 * Central animation settings for the UI: one shared cubic-bezier easing, an Integer composition
 * local, a reader for the current font scale, and three spec factories. Each factory calls
 * AnimationsSettings.reduceMotion() every time it runs. A spec therefore reflects the motion
 * setting at the moment it is built, not a value fixed when the class loads.
 */
package app.ui;

import android.content.res.Configuration;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AnimationSpecs {
    /**
     * Control points (0.25, 0.1) and (0.25, 1.0); colorSpec's tween uses this easing.
     */
    public static final CubicBezierEasing standardEasing = new CubicBezierEasing(0.25F, 0.1F, 0.25F, 1.0F);
    public static final ProvidableCompositionLocal<Integer> defaultAnimation;

    static {
        SnapshotMutationPolicy<Integer> policy = SnapshotStateKt.structuralEqualityPolicy();
        // Structural equality means providing an equal Integer again is not treated as a change.
        // Readers with no provider above them get 0; HighlightModifierLambda adds its enabled step
        // to this value.
        defaultAnimation = CompositionLocalKt.compositionLocalOf(policy, () -> 0);
    }

    /**
     * Reads fontScale from the Configuration provided to this composition. The start and end group calls must
     * stay paired.
     */
    public static final float currentFontScale(Composer composer) {
        composer.startReplaceGroup(1777982177);
        float fontScale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).fontScale;
        composer.endReplaceGroup();
        return fontScale;
    }

    // Each spec snaps instead of animating when motion is reduced.
    public static final DurationBasedAnimationSpec<Object> colorSpec() {
        Easing motionEasing = Motion.easing;
        // Tween of 200 ms with no start delay.
        return AnimationsSettings.reduceMotion() ? AnimationSpecKt.snap(0) : AnimationSpecKt.tween(200, 0, AnimationSpecs.standardEasing);
    }

    public static final FiniteAnimationSpec<Float> pressSpec() {
        Easing motionEasing = Motion.easing;
        // Spring with damping ratio 1, so the value settles without overshoot, and a high
        // stiffness of 1500 for quick press feedback.
        return AnimationsSettings.reduceMotion() ? AnimationSpecKt.snap(0) : AnimationSpecKt.spring(1.0F, 1500.0F, null);
    }

    public static final FiniteAnimationSpec<Float> bounceSpec() {
        Easing motionEasing = Motion.easing;
        // Damping ratio 0.85 lets the value overshoot slightly, and stiffness 440 makes it softer
        // and slower than pressSpec.
        return AnimationsSettings.reduceMotion() ? AnimationSpecKt.snap(0) : AnimationSpecKt.spring(0.85F, 440.0F, null);
    }
}
