/*
 * Routes one two-argument call to one of three screens, depending on kind. Kind 0 draws
 * VersionFooter and returns Unit, kind 1 returns the result of PanelsKt.drawSearchBox, and any
 * other kind returns the result of SettingsScreenKt.renderSnippetDialog. The three Object fields
 * change meaning with kind, so the constructor used must match the kind. Only kind 0 sets the
 * lowest bit of flags; the other kinds pass flags unchanged together with the unboxed changed
 * value.
 */
package app.ui;

import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.snippets.Snippet;
import fun.harshit.keelkeyboard.ui.PanelsKt;
import fun.harshit.keelkeyboard.ui.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final Object label;
    public final int kind;
    public final Object target;
    public final Object action;
    public final int flags;

    /**
     * Fixes kind at 0, where target is a modifier, label a String and action a Function0.
     */
    public SettingsLambda(Y.o_2 target, String label, Function0 action, int flags) {
        this.kind = 0;
        this.target = target;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    /**
     * The argument order here is target, action, label, which differs from the four-argument
     * constructor.
     */
    public SettingsLambda(Object target, Object action, Object label, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M.m_2 composer = (M.m_2) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = M.d_2.U(this.flags | 1);
                String label = (String) this.label;
                Function0 action = (Function0) this.action;
                UiComponentsKt.VersionFooter((Y.o_2) this.target, label, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Kind 1 expects target t.p0_2, action KbController and label String. Any other kind
            // expects a Snippet, a Function0 and a Function1.
            case 1: {
                M.m_2 composer = (M.m_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                String label = (String) this.label;
                int flags = this.flags;
                return PanelsKt.drawSearchBox((t.p0_2) this.target, (KbController) this.action, label, flags, composer, intValue);
            }
            default: {
                M.m_2 composer = (M.m_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // In this branch, label carries the Function1 that is handed to the dialog as its
                // third argument.
                Function1 onChange = (Function1) this.label;
                int flags = this.flags;
                return SettingsScreenKt.renderSnippetDialog((Snippet) this.target, (Function0) this.action, onChange, flags, composer, intValue);
            }
        }
    }
}
