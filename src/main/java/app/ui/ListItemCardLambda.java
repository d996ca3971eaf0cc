/*
 * Captures one ListItemCard call and replays it each time it is invoked with a composer, returning
 * Unit. invoke forces the low bit of changed before U, unwraps shape to its vector field, and
 * passes changedFlags as stored.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls ListItemCard again with every captured argument, in constructor order, followed by the
 * composer and flags.
 */
public final class ListItemCardLambda implements Function2 {
    public final Function0 content;
    public final long color;
    public final Function2 body;
    public final boolean selected;
    public final boolean enabled;
    public final Y.o_2 modifier;
    /**
     * May be null; invoke then passes null instead of reading its vector field.
     */
    public final l0.g_2 shape;
    public final int changed;
    public final String label;
    public final String tag;
    public final int changedFlags;

    public ListItemCardLambda(Function0 content, String label, Y.o_2 modifier, boolean enabled, long color, boolean selected, String tag, Function2 body, l0.g_2 shape, int changed, int changedFlags) {
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.selected = selected;
        this.tag = tag;
        this.body = body;
        this.shape = shape;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        M.m_2 composer = (M.m_2) o1;
        ((Integer) o2).getClass();
        // The low bit is always set on the stored flags first.
        int updatedChanged = M.d_2.U(changed | 1);
        l0.g_2 shape = this.shape;
        // Goes on without bit 0 forced or a call to U, so a stored 6 arrives as 6.
        int changedFlags = this.changedFlags;
        UiComponentsKt.ListItemCard(content, this.label, modifier, enabled, color, selected, tag, this.body, shape == null ? null : shape.vector, composer, updatedChanged, changedFlags);
        return Unit.INSTANCE;
    }
}
