/*
 * Wraps a KbController in a Function0 so that toolbar, key and panel handlers can be passed as
 * callbacks. invoke forwards the controller to the call chosen by kind. Kinds 1 to 13 reach
 * KeyboardUiKt click handlers, while 0, 14 to 19 and the default reach PanelsKt panel actions.
 * Kinds 0 and 19 both call openSnippetSettings, so either number gives the same behavior.
 */
package fun.harshit.keelkeyboard.ui;

import fun.harshit.keelkeyboard.ime.KbController;
import kotlin.jvm.functions.Function0;

public final class ControllerSupplier implements Function0 {
    public final KbController controller;
    public final int kind;

    /**
     * Every kind acts on this same controller reference.
     */
    public ControllerSupplier(KbController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            // Same call as kind 19.
            case 0 -> {
                yield PanelsKt.openSnippetSettings(controller);
            }
            case 1 -> {
                yield KeyboardUiKt.onClipboardClick(controller);
            }
            // Kinds 2 through 13 map one-to-one onto toolbar and key click handlers in
            // KeyboardUiKt.
            case 2 -> {
                yield KeyboardUiKt.onSnippetsClick(controller);
            }
            case 3 -> {
                yield KeyboardUiKt.onEmojiClick(controller);
            }
            case 4 -> {
                yield KeyboardUiKt.onCursorClick(controller);
            }
            case 5 -> {
                yield KeyboardUiKt.onTranslateClick(controller);
            }
            case 6 -> {
                yield KeyboardUiKt.onVoiceClick(controller);
            }
            case 7 -> {
                yield KeyboardUiKt.onHideClick(controller);
            }
            case 8 -> {
                yield KeyboardUiKt.onSettingsClick(controller);
            }
            case 9 -> {
                yield KeyboardUiKt.onShiftClick(controller);
            }
            // Backspace, enter, space and globe keys each get their own kind, 10 to 13.
            case 10 -> {
                yield KeyboardUiKt.onBackspaceClick(controller);
            }
            case 11 -> {
                yield KeyboardUiKt.onEnterClick(controller);
            }
            case 12 -> {
                yield KeyboardUiKt.onSpaceClick(controller);
            }
            case 13 -> {
                yield KeyboardUiKt.onGlobeClick(controller);
            }
            // From kind 14 on, calls go to PanelsKt rather than KeyboardUiKt.
            case 14 -> {
                yield PanelsKt.openClipSettings(controller);
            }
            case 15 -> {
                yield PanelsKt.toggleSelectMode(controller);
            }
            case 16 -> {
                yield PanelsKt.beginSearch(controller);
            }
            case 17 -> {
                yield PanelsKt.clearSearchQuery(controller);
            }
            case 18 -> {
                yield PanelsKt.beginEmojiSearch(controller);
            }
            case 19 -> {
                yield PanelsKt.openSnippetSettings(controller);
            }
            // Reached for 20 and for every unlisted value, negatives included, so an out-of-range
            // kind closes the current panel.
            default -> {
                yield PanelsKt.closeCurrentPanel(controller);
            }
        };
    }
}
