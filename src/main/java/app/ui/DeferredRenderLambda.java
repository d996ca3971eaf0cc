/*
 * Stores the arguments of one of two composables, a dialog or a button, and replays that call when
 * Compose invokes it with a Composer and a changed value. This lets the composable be re-run on
 * recomposition. The constructor that is used fixes kind, and invoke switches on kind to cast the
 * shared untyped fields back to the types that composable takes. Kind 0 calls KeelDialog and any
 * other kind calls KeelButton.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class DeferredRenderLambda implements Function2 {
    public final Function0 callback;
    public final boolean enabled;
    public final Object content;
    /**
     * The caller's changed bits for the original call; invoke sets the lowest bit before passing
     * them through updateChangedFlags.
     */
    public final int flags;
    public final String label;
    public final String description;
    public final Object payload;
    public final int kind;
    public final String tag;
    public final Object decoration;

    public DeferredRenderLambda(String label, Function0 callback, String tag, Function0 content, String description, String payload, boolean enabled, Function3 decoration, int flags) {
        // Dialog form: content is a Function0 and decoration a Function3, and payload is a plain
        // String.
        this.kind = 0;
        this.label = label;
        this.callback = callback;
        this.tag = tag;
        this.content = content;
        this.description = description;
        this.payload = payload;
        this.enabled = enabled;
        this.decoration = decoration;
        this.flags = flags;
    }

    public DeferredRenderLambda(String label, Function0 callback, Modifier payload, ButtonVariant content, String tag, boolean enabled, String description, ImageVector decoration, int flags) {
        // Button form: the same untyped fields carry a Modifier, a ButtonVariant and an
        // ImageVector instead, so kind must match the constructor for the casts in invoke to
        // succeed.
        this.kind = 1;
        this.label = label;
        this.callback = callback;
        this.payload = payload;
        this.content = content;
        this.tag = tag;
        this.enabled = enabled;
        this.description = description;
        this.decoration = decoration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer sheetComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // The changed argument is only unboxed and then ignored; the stored flags with bit
                // 1 set drive the replayed call instead.
                int n = this.flags | 1;
                // The trailing 0 is passed as the final int argument of KeelDialog.
                KeelComponentsKt.KeelDialog(this.label, this.callback, this.tag, (Function0) this.content, this.description, (String) this.payload, this.enabled, (Function3) this.decoration, sheetComposer, RecomposeScopeImplKt.updateChangedFlags(n), 0);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, though only the button constructor sets a
                // kind other than 0.
                Composer buttonComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int n2 = this.flags | 1;
                KeelComponentsKt.KeelButton(this.label, this.callback, (Modifier) this.payload, (ButtonVariant) this.content, this.tag, this.enabled, this.description, (ImageVector) this.decoration, buttonComposer, RecomposeScopeImplKt.updateChangedFlags(n2), 0);
                return Unit.INSTANCE;
        }
    }
}
