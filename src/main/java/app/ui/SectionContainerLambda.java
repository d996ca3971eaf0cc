/*
 * Captures the arguments for one of two section composables and replays them as a two-argument
 * function of composer and changed value. The constructor that ran fixes kind, and kind picks the
 * target. Kind 0 casts payload back to U.a_2 and calls SectionContainer with flagsC, bit 0 set,
 * passed through M.d_2.U. Every other kind casts payload to KbController and calls
 * renderControllerSection. payload is stored as Object, so its real type must match kind or the
 * cast throws ClassCastException.
 */
package app.ui;

import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.ui.KeyboardUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContainerLambda implements Function2 {
    public final Y.o_2 padding;
    public final Object payload;
    public final int flagsC;
    public final int widthC;
    public final int kind;

    /**
     * Sets kind 1. Here flagsC and widthC come first, unlike in the other constructor.
     */
    public SectionContainerLambda(int flagsC, int widthC, Y.o_2 padding, KbController payload) {
        this.kind = 1;
        this.payload = payload;
        this.flagsC = flagsC;
        this.padding = padding;
        this.widthC = widthC;
    }

    /**
     * Sets kind 0. payload must be the U.a_2 content that is passed to SectionContainer.
     */
    public SectionContainerLambda(Y.o_2 padding, U.a_2 payload, int flagsC, int widthC) {
        this.kind = 0;
        this.padding = padding;
        this.payload = payload;
        this.flagsC = flagsC;
        this.widthC = widthC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                // flagsC 0 becomes U(1) here. changedArg is unboxed but its value is dropped, and
                // a non-Number throws.
                int updateChangedFlags = M.d_2.U(this.flagsC | 1);
                U.a_2 content = (U.a_2) this.payload;
                int widthC = this.widthC;
                // widthC goes last, after the changed value.
                UiComponentsKt.SectionContainer(this.padding, content, composer, updateChangedFlags, widthC);
                return Unit.INSTANCE;
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                // Kind 1 forwards changedArg and flagsC unchanged and returns
                // renderControllerSection's result rather than unit.
                int intValue = ((Number) changedArg).intValue();
                Y.o_2 modifier = this.padding;
                int widthC = this.widthC;
                return KeyboardUiKt.renderControllerSection((KbController) this.payload, this.flagsC, modifier, widthC, composer, intValue);
            }
        }
    }
}
