/*
 * Replays one of two composables with stored arguments; UndoSnackbar stores it on the object
 * returned by composerImpl.r(). Mode 0 calls UiComponentsKt.AppHeader and mode 1 calls
 * UndoSnackbarHost.UndoSnackbar. The shared fields hold different types in each mode, so each
 * branch casts them back.
 */
package app.ui;

import M.Composer;
import Y.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetActionLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 takes the snackbar branch.
     */
    public final int mode;

    public final Modifier modifier;

    /**
     * Holds the header label in mode 0 and the checked SwipeAction in mode 1. In the same way,
     * secondaryArg holds the onClick lambda or onChange, and content holds the icon or the content
     * lambda.
     */
    public final Object primaryArg;

    public final Object secondaryArg;

    public final boolean dismissible;

    public final Object content;

    public final int flags;

    public SheetActionLambda(Modifier modifier, String label, boolean enabled, Function2 onClick, l0.g_2 icon, int $changed) {
        this.mode = 0;
        this.modifier = modifier;
        this.primaryArg = label;
        this.dismissible = enabled;
        this.secondaryArg = onClick;
        this.content = icon;
        this.flags = $changed;
    }

    /**
     * Mode 1 replays UndoSnackbar with both swipe actions and the content lambda.
     */
    public SheetActionLambda(Modifier modifier, SwipeAction checked, SwipeAction onChange, boolean enabled, U.a_2 content, int $changed) {
        this.mode = 1;
        this.modifier = modifier;
        this.primaryArg = checked;
        this.secondaryArg = onChange;
        this.dismissible = enabled;
        this.content = content;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object it) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) it).intValue();
                // The stored flags are ORed with 1 and passed through M.d_2.U before the call.
                int $composer = M.d_2.U(this.flags | 1);
                Function2 function2 = (Function2) this.secondaryArg;
                l0.g_2 imageVector = (l0.g_2) this.content;
                // A null icon passes null; otherwise its vector field is passed.
                UiComponentsKt.AppHeader(this.modifier, (String) this.primaryArg, this.dismissible, function2, imageVector == null ? null : imageVector.vector, composer, $composer);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerObj;
                ((Integer) it).intValue();
                int $composer2 = M.d_2.U(this.flags | 1);
                U.a_2 contentLambda = (U.a_2) this.content;
                UndoSnackbarHost.UndoSnackbar(this.modifier, (SwipeAction) this.primaryArg, (SwipeAction) this.secondaryArg, this.dismissible, contentLambda, composer2, $composer2);
                return Unit.INSTANCE;
            }
        }
    }
}
