/*
 * Produces one of two drawing layers for a key from the holder's animatable and the O_2 argument.
 * Kind 0 selects the press layer, and any other kind selects the glow layer.
 */
package fun.harshit.keelkeyboard.ui;

import f0.O_2;
import kotlin.jvm.functions.Function1;

public final class KeyLayerHandler implements Function1 {
    public final n.c_2 holder;
    public final int kind;

    public KeyLayerHandler(n.c_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            // The animatable field is read at each invoke, so whatever it holds at that moment is
            // passed.
            case 0 -> KeyboardUiKt.keyPressLayer(holder.animatable, (O_2) obj);
            default -> KeyboardUiKt.keyGlowLayer(holder.animatable, (O_2) obj);
        };
    }
}
