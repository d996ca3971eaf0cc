package app.ui;

import kotlin.jvm.functions.Function2;
import geometry.Offset;
import packing.Packing;

/**
 * Corner transform used by TabShape, which passes the corner size as sweepDegrees. For example,
 * with sweepDegrees 10, (2, 3) maps to (3, 8).
 */
public final class ArcOffsetLambda implements Function2 {
    public final float sweepDegrees;

    public ArcOffsetLambda(float sweepDegrees) {
        this.sweepDegrees = sweepDegrees;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        float translateX = (Float) first;
        // Mirrors the corner point: the second value becomes x, the first is measured back from the extent.
        long packed = Packing.offset((Float) second, this.sweepDegrees - translateX);
        return new Offset(packed);
    }
}
