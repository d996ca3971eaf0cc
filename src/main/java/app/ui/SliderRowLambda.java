/*
 * Holds a complete SliderRow argument list and replays it each time invoke gets a composer. Only
 * flagsK is adjusted, by setting its lowest bit before M.d_2.U; flagsJ goes through unchanged as
 * the seventh argument.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls SliderRow with captured arguments. There is no kind, so every invoke makes the same call.
 */
public final class SliderRowLambda implements Function2 {
    public final String title;
    public final float weight;
    public final Function1 colors;
    public final String subtitle;
    public final Y.o_2 modifier;
    public final v2.a_2 icon;
    /**
     * Passed to SliderRow unmodified, unlike flagsK.
     */
    public final int flagsJ;
    public final Function0 onClick;
    public final boolean enabled;
    public final int flagsK;

    public SliderRowLambda(String title, float weight, Function1 colors, String subtitle, Y.o_2 modifier, v2.a_2 icon, int flagsJ, Function0 onClick, boolean enabled, int flagsK) {
        this.title = title;
        this.weight = weight;
        this.colors = colors;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.icon = icon;
        this.flagsJ = flagsJ;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flagsK = flagsK;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        M.m_2 composer = (M.m_2) composerArg;
        ((Number) changedArg).intValue();
        // Example: a flagsK of 0 becomes 1, and 1 stays 1.
        int updateChangedFlags = M.d_2.U(this.flagsK | 1);
        Function0 onClick = this.onClick;
        boolean enabled = this.enabled;
        UiComponentsKt.SliderRow(this.title, this.weight, this.colors, this.subtitle, this.modifier, this.icon, this.flagsJ, onClick, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
