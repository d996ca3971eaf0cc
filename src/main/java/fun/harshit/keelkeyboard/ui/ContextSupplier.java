/*
 * Binds a Context into a Function0 for one of two input-method screens. Kind 0 opens the IME
 * settings, and any other kind shows the IME picker.
 */
package fun.harshit.keelkeyboard.ui;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final Context context;
    public final int kind;

    /**
     * Neither argument is validated, so a null context is passed on unchanged at invoke time.
     */
    public ContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                yield KeyboardButtons.openImeSettings(context);
            }
            default -> {
                yield KeyboardButtons.showImePicker(context);
            }
        };
    }
}
