/*
 * Wraps stored arguments as a two-argument function that, when called with a composer and an int,
 * re-runs one of two composables. Kind 0 calls UiComponentsKt.ContentContainer; any other kind
 * calls PanelsKt.recomposeHeader.
 */
package app.ui;

import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.ui.PanelsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Re-invokes a composable with captured arguments. Kind 0 needs first as a Y.o_2 and second as a
 * Function0; kind 1 needs a KbController and a String.
 */
public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function3 content;
    public final int changed;
    public final int defaultFlags;

    public ContentLambda(Object first, Object second, Function3 content, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    M.m_2 composer = (M.m_2) o;
                    ((Integer) o1).getClass();
                    // Bit 0 of the stored changed flags is forced on before they go through
                    // M.d_2.U. The incoming int is only null-checked by getClass() and is not
                    // passed on.
                    int updatedChanged = M.d_2.U(this.changed | 1);
                    Function3 content = this.content;
                    int defaultFlags = this.defaultFlags;
                    UiComponentsKt.ContentContainer((Y.o_2) first, (Function0) second, content, composer, updatedChanged, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    M.m_2 composer = (M.m_2) o;
                    int intValue = (Integer) o1;
                    int changed = this.changed;
                    int defaultFlags = this.defaultFlags;
                    // Unlike kind 0, this kind passes the incoming int on and the stored flags
                    // unchanged, and it returns whatever the callee returns.
                    return PanelsKt.recomposeHeader((KbController) first, (String) second, this.content, changed, defaultFlags, composer, intValue);
                }
        }
    }
}
