/*
 * Replays one UiComponentsKt.KeelSwitch call on each invoke with a composer, returning Unit. It
 * uses the captured visible and enabled values and a flag word built from the stored flags. The
 * changed argument must be an Integer or the cast throws ClassCastException, and its value is not
 * used.
 */
package app.ui;

import M.Composer;
import Y.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays ToggleSwitch with the captured visible, modifier and enabled values. The stored flags
 * are passed on with bit 0 set.
 */
public final class KeelSwitchLambda implements Function2 {
    public final boolean visible;

    public final Modifier modifier;

    public final boolean enabled;

    public final int flags;

    public KeelSwitchLambda(boolean visible, Modifier modifier, boolean enabled, int $changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object it) {
        Composer composer = (Composer) composerObj;
        ((Integer) it).intValue();
        int $composer = M.d_2.U(this.flags | 1);
        Modifier modifier = this.modifier;
        boolean z = this.enabled;
        UiComponentsKt.KeelSwitch(this.visible, null, z, composer, $composer);
        return Unit.INSTANCE;
    }
}
