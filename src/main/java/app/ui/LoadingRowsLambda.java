/*
 * Holds the arguments of one LoadingRows call so the call can be replayed when Compose invokes it
 * as a two-argument function of composer and changed value. The constructor stores the six values
 * and invoke only reads them back. Modes 0, 1 and every other value make the same LoadingRows call
 * with the stored modifier, index, weight and items, plus the stored flags with bit 0 set and
 * passed through updateChangedFlags.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Re-runs a composable with the captured arguments. Mode 0 calls LoadingRows; any other mode calls
 * ShimmerPlaceholder.
 */
public final class LoadingRowsLambda implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final int mode;
    public final float weight;
    public final List items;
    public final int flags;

    /**
     * The parameter order differs from the field order: mode is the last argument, and weight
     * comes before items.
     */
    public LoadingRowsLambda(Modifier modifier, int index, float weight, List items, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.index = index;
        this.weight = weight;
        this.items = items;
        this.flags = flags;
    }

    /**
     * The changed argument must be a non-null Integer; anything else throws before LoadingRows
     * runs, and its value is then dropped.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is always forced on in the captured flags before updateChangedFlags. The
                // incoming changed value is not used for this.
                int i2 = this.flags | 1;
                float f = this.weight;
                KeelComponentsKt.LoadingRows(this.modifier, this.index, f, this.items, currentComposer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                // As in mode 0, stored flags 4 become 5 before updateChangedFlags.
                int i2 = this.flags | 1;
                float f = this.weight;
                List list = this.items;
                KeelComponentsKt.LoadingRows(this.modifier, this.index, f, list, currentComposer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
            // Modes other than 0 and 1 behave exactly like mode 1.
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int i2 = this.flags | 1;
                float f = this.weight;
                List list = this.items;
                KeelComponentsKt.LoadingRows(this.modifier, this.index, f, list, currentComposer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
        }
    }
}
