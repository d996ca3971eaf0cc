/*
 * Hands out icons and two other values through a Function0 whose only state is kind, so each value
 * is produced only when invoke runs. Kinds 2 to 19 return named KbIcons icons, kind 0 builds a GIF
 * image loader and kind 1 returns the result of Fx.isLowRam.
 */
package fun.harshit.keelkeyboard.ui;

import kotlin.jvm.functions.Function0;

public final class IconSupplier implements Function0 {
    public final int kind;

    public IconSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            // Kinds 0 and 1 return values that are not icons, so callers using them must not treat
            // the result as an icon.
            case 0 -> { yield GifImages.buildLoader(); }
            case 1 -> { yield Fx.isLowRam(); }
            // Kinds 2 to 20 each map to one KbIcons accessor, with paired variants such as shift
            // outline and filled on adjacent numbers.
            case 2 -> { yield KbIcons.clipboardIcon(); }
            case 3 -> { yield KbIcons.boltIcon(); }
            case 4 -> { yield KbIcons.emojiIcon(); }
            case 5 -> { yield KbIcons.copyIcon(); }
            case 6 -> { yield KbIcons.cutIcon(); }
            case 7 -> { yield KbIcons.selectAllIcon(); }
            case 8 -> { yield KbIcons.backspaceIcon(); }
            case 9 -> { yield KbIcons.shiftOutlineIcon(); }
            case 10 -> { yield KbIcons.shiftFilledIcon(); }
            case 11 -> { yield KbIcons.returnIcon(); }
            case 12 -> { yield KbIcons.globeIcon(); }
            case 13 -> { yield KbIcons.cursorIcon(); }
            case 14 -> { yield KbIcons.pinIcon(); }
            case 15 -> { yield KbIcons.pinFilledIcon(); }
            case 16 -> { yield KbIcons.arrowUpIcon(); }
            case 17 -> { yield KbIcons.arrowDownIcon(); }
            case 18 -> { yield KbIcons.arrowLeftIcon(); }
            case 19 -> { yield KbIcons.arrowRightIcon(); }
            // Kind 20 and any unlisted value, negatives included, yield the keyboard icon.
            default -> { yield KbIcons.keyboardIcon(); }
        };
    }
}
