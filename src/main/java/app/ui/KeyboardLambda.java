/*
 * Replays one of two composable calls from stored, untyped arguments when Compose invokes it with
 * a Composer and a changed value. Kinds 0 and 1 both render SnippetList from the same fields. Any
 * other kind renders KeyButton. Each field's real type depends on kind, so the creator must pair
 * kind with matching values or the casts fail.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import fun.harshit.keelkeyboard.ime.FxTier;
import fun.harshit.keelkeyboard.ime.KbController;
import fun.harshit.keelkeyboard.ime.KeyDef;
import fun.harshit.keelkeyboard.ui.KeyboardUiKt;
import layout.KeyboardState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

public final class KeyboardLambda implements Function2 {
    public final int kind;
    /**
     * Holds a Function1 rename callback for kinds 0 and 1, and a KbController otherwise.
     */
    public final Object action;
    /**
     * Holds an ArrayList of items for kinds 0 and 1, and a KeyboardState otherwise.
     */
    public final Object itemList;
    /**
     * Holds a String title for kinds 0 and 1, and a KeyDef otherwise.
     */
    public final Object label;
    /**
     * Holds a Modifier for kinds 0 and 1, and an FxTier otherwise.
     */
    public final Object modifier;
    public final int flags;

    public KeyboardLambda(Object itemList, Object label, Object action, Object modifier, int flags, int kind) {
        this.kind = kind;
        this.itemList = itemList;
        this.label = label;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                // The changed argument is only type-checked; the stored flags with bit 1 set are
                // adjusted by updateChangedFlags for the replayed call.
                int i2 = this.flags | 1;
                ArrayList items = (ArrayList) this.itemList;
                Function1 onRename = (Function1) this.action;
                Modifier modifier = (Modifier) this.modifier;
                UiComponentsKt.SnippetList(items, (String) this.label, onRename, modifier, currentComposer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
            // Identical to kind 0, so either kind renders the same SnippetList.
            case 1: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int i2 = this.flags | 1;
                ArrayList items = (ArrayList) this.itemList;
                Function1 onRename = (Function1) this.action;
                Modifier modifier = (Modifier) this.modifier;
                UiComponentsKt.SnippetList(items, (String) this.label, onRename, modifier, currentComposer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                // Unlike the SnippetList kinds, here changed is passed straight through and flags
                // goes in as an ordinary argument.
                int changedFlags = (Integer) changed;
                KeyboardState state = (KeyboardState) this.itemList;
                KbController controller = (KbController) this.action;
                FxTier fx = (FxTier) this.modifier;
                // The result of KeyButton is returned as is, rather than Unit.
                return KeyboardUiKt.KeyButton(state, (KeyDef) this.label, controller, fx, this.flags, currentComposer, changedFlags);
            }
        }
    }
}
