/*
 * Maps one item to a value through a Function1 and casts the argument by kind. Kinds 0 and 1
 * describe a key or toolbar button, and kinds 2 and 3 derive list keys for clips and snippets. Any
 * other kind keys a snippet settings row.
 */
package fun.harshit.keelkeyboard.ui;

import fun.harshit.keelkeyboard.clip.ClipItem;
import fun.harshit.keelkeyboard.snippets.Snippet;
import kotlin.jvm.functions.Function1;

public final class ItemHandler implements Function1 {
    public final int kind;

    public ItemHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            case 0 -> KeyboardUiKt.describeKey((D0.A_2) obj);
            case 1 -> KeyboardUiKt.describeToolbarButton((D0.A_2) obj);
            case 2 -> PanelsKt.clipItemKey((ClipItem) obj);
            // Kind 3 and the default both take a Snippet but call different functions.
            case 3 -> PanelsKt.snippetItemKey((Snippet) obj);
            default -> SettingsScreenKt.snippetRowKey((Snippet) obj);
        };
    }
}
