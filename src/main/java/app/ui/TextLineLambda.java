/*
 * Stores the seven arguments of a TextLine call and repeats that call each time invoke runs.
 * TextLine is the JVM name given to KeelTextButton in UiComponents.kt. By position, enabled,
 * selected and duration land in its emphasized, enabled and color parameters.
 */
package app.ui;

import M.Composer;
import Y.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays TextLine with each captured argument in its original order. The stored flags are passed
 * on with bit 0 set.
 */
public final class TextLineLambda implements Function2 {
    public final String label;

    public final Function0 content;

    public final Modifier modifier;

    public final boolean enabled;

    public final boolean selected;

    public final long duration;

    public final int flags;

    /**
     * $changed is kept as flags, so in invoke a stored 2 becomes U(3).
     */
    public TextLineLambda(String label, Function0 content, Modifier modifier, boolean enabled, boolean selected, long duration, int $changed) {
        this.label = label;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.duration = duration;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object it) {
        // The second argument must be an Integer or the cast throws; its value is otherwise
        // unused.
        Composer composer = (Composer) composerObj;
        ((Integer) it).intValue();
        int $composer = M.d_2.U(this.flags | 1);
        boolean z = this.selected;
        long j = this.duration;
        UiComponentsKt.TextLine(this.label, this.content, this.modifier, this.enabled, z, j, composer, $composer);
        return Unit.INSTANCE;
    }
}
