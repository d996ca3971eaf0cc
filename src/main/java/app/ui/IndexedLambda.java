/*
 * A per-index callback whose mode decides how the receiver is read. Mode 0 treats it as layout
 * coordinates and stores the item's x offset and width in the target map under the index. Any
 * other mode treats it as a draw scope and paints a placeholder. It is plain when target is null,
 * and otherwise a shimmer driven by the animated progress held in target.
 */
package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedLambda implements Function1 {
    public final int mode;
    public final Object target;
    public final int index;

    public IndexedLambda(int index, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (mode) {
            case 0: {
                // Records the item's position and width, keyed by its index.
                u0.w_2 coordinates = (u0.w_2) receiver;
                Integer number = index;
                u0.w_2 parent = coordinates.B();
                long start = 0L;
                if (parent != null) {
                    // With no parent the offset stays 0L, so the stored x is that of a zero
                    // offset.
                    start = parent.f0(coordinates, 0L);
                }
                Float currentX = e0.e_2.d(start);
                // The width is the upper 32 bits of the packed size S(), narrowed to an int and
                // then stored as a float.
                Float childWidth = (float) (int) (coordinates.S() >> 32);
                Pair entry = new Pair(currentX, childWidth);
                ((W.A_2) target).put(number, entry);
                return Unit.INSTANCE;
            }
            default: {
                // Placeholder shimmer; each index is phase-shifted so rows don't pulse in unison.
                h0.f_2 drawScope = (h0.f_2) receiver;
                n.L_2 progress = (n.L_2) target;
                // Without a progress state the row gets a flat placeholder colour at 0.45 alpha
                // and no sweep.
                if (progress == null) {
                    h0.f_2.O(drawScope, f0.B_2.b(AppTheme.colors().placeholder, 0.45f), 0L, 126);
                } else {
                    float progressValue = ((Number) progress.e.getValue()).floatValue();
                    // Shifts the phase by 0.12 per index and wraps it into [0,1). For example,
                    // index 3 at progress 0.8 gives 0.36 + 0.8 = 1.16, which wraps to 0.16.
                    float f = (index * 0.12f + progressValue) % 1.0f;
                    // Maps phase 0..1 to x from -width to 2×width, so the band starts off the left
                    // side and ends off the right. A phase of 0.16 gives x = -0.52 × width.
                    float x = (f * 3.0f - 1.0f) * e0.k_2.d(drawScope.b());
                    f0.s_2 companion = f0.t_2.Companion;
                    f0.B_2[] colors = {
                            new f0.B_2(f0.B_2.b(AppTheme.colors().placeholder, 0.45f)),
                            new f0.B_2(f0.B_2.b(AppTheme.colors().highlight, 0.28f)),
                            new f0.B_2(f0.B_2.b(AppTheme.colors().placeholder, 0.45f))
                    };
                    // The gradient spans x to x + width: placeholder, highlight, placeholder.
                    h0.f_2.s0(drawScope, f0.s_2.a(companion, e2.q_2.X(colors), x, x + e0.k_2.d(drawScope.b()), 8), 0L, 0L, 0.0f, null, 0, 126);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
