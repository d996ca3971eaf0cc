/*
 * Turns one of six cursor-key sends into a Function0 that acts on the bound Typing. Kind picks
 * End, Home, Left, Up or Down for 0 to 4, and Right takes every other value. The same flag is
 * forwarded unchanged to whichever send kind chooses.
 */
package fun.harshit.keelkeyboard.ui;

import fun.harshit.keelkeyboard.ime.Typing;
import kotlin.jvm.functions.Function0;

public final class CursorKeySupplier implements Function0 {
    public final Typing typing;
    /**
     * Read only at invoke time and passed as the second argument in every branch.
     */
    public final boolean flag;
    public final int kind;

    public CursorKeySupplier(Typing typing, boolean flag, int kind) {
        this.kind = kind;
        this.typing = typing;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> PanelsKt.sendEndKey(typing, flag);
            case 1 -> PanelsKt.sendHomeKey(typing, flag);
            case 2 -> PanelsKt.sendLeftKey(typing, flag);
            case 3 -> PanelsKt.sendUpKey(typing, flag);
            case 4 -> PanelsKt.sendDownKey(typing, flag);
            // Kind 5 and any out-of-range value send Right.
            default -> PanelsKt.sendRightKey(typing, flag);
        };
    }
}
