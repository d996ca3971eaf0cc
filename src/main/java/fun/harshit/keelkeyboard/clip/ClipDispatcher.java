/*
 * Wraps two ClipStore clip predicates as a Function1 and binds the time limit given at
 * construction. Kind 0 asks whether a clip is purgeable, and any other kind asks whether it has
 * expired.
 */
package fun.harshit.keelkeyboard.clip;

import kotlin.jvm.functions.Function1;

/** Clip predicates bound to a time limit, selected by kind. */
public final class ClipDispatcher implements Function1 {
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever predicate kind selects.
     */
    public final long limit;

    public ClipDispatcher(int kind, long limit) {
        this.kind = kind;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            case 0 -> ClipStore.isPurgeable(limit, (ClipItem) obj);
            default -> ClipStore.isExpired(limit, (ClipItem) obj);
        };
    }
}
