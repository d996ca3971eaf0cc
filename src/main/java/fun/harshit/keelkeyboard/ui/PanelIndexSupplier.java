/*
 * Supplies a value for a fixed index through Function0. Kind 0 switches the emoji panel to that
 * tab, and any other kind returns the index-th element descriptor of an EnumDescriptor. Both
 * branches use the index captured at construction.
 */
package fun.harshit.keelkeyboard.ui;

import M.d0_2;

import fun.harshit.keelkeyboard.ime.KbController;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumDescriptor;

public final class PanelIndexSupplier implements Function0 {
    public final int kind;
    /**
     * A tab number for kind 0 and an element position otherwise.
     */
    public final int index;
    public final Object controller;
    public final Object extra;

    /**
     * Non-zero kinds never read controller, so any value there is ignored.
     */
    public PanelIndexSupplier(int index, int kind, Object controller, Object extra) {
        this.kind = kind;
        this.index = index;
        this.controller = controller;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs controller as KbController and extra as d0_2; any other kind needs extra
        // as an EnumDescriptor.
        return switch (kind) {
            case 0 -> {
                // The controller and the d0_2 state are both passed, so the selection can update
                // panel state and controller together.
                yield PanelsKt.selectEmojiTab(index, (KbController) controller, (d0_2) extra);
            }
            default -> {
                yield ((EnumDescriptor) extra).getElementDescriptor(index);
            }
        };
    }
}
