/*
 * Runs one selection action on typing when invoked. The action is chosen by the kind fixed at
 * construction, and the PanelsKt call's result is returned as is.
 */
package fun.harshit.keelkeyboard.ui;

import fun.harshit.keelkeyboard.ime.Typing;
import kotlin.jvm.functions.Function0;

public final class EditActionSupplier implements Function0 {
    public final Typing typing;
    public final int kind;

    public EditActionSupplier(Typing typing, int kind) {
        this.kind = kind;
        this.typing = typing;
    }

    @Override
    public final Object invoke() {
        // Selection actions on typing: 0 selects all, 1 copies, 2 cuts; any other kind pastes.
        return switch (kind) {
            case 0 -> PanelsKt.selectAllText(typing);
            case 1 -> PanelsKt.copySelection(typing);
            case 2 -> PanelsKt.cutSelection(typing);
            // Kinds are not range-checked: 3, -1 and 99 all paste.
            default -> PanelsKt.pasteSelection(typing);
        };
    }
}
