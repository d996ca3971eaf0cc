/*
 * Composes the swipeable snackbar sheet. UndoSnackbar reads the view, the snackbar host and
 * density from composerImpl. It remembers a ClickFeedbackHandler and a K1.c_2 built from density,
 * builds the sheet state from them, starts SettledHapticEffect keyed on the sheet's current value,
 * and hands the state and both content slots to J.a1_2.a. It ends by storing a SheetActionLambda
 * on the restart object, so the call can run again with its arguments.
 */
package app.ui;

import android.view.View;
import M.Composer;
import M.ComposerImpl;
import Y.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class UndoSnackbarHost {
    public static final int NO_DIFF = 0;

    static {
        new A.n0_2(null, 9, 123);
        new A.n0_2(null, 3, 123);
    }

    public static final void UndoSnackbar(Modifier modifier, SwipeAction checked, SwipeAction onChange, boolean enabled, U.a_2 content, M.m_2 composer, int $changed) {
        Modifier modifier2;
        SwipeAction checked2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.T(399093794);
        int i = $changed | 0x36;
        // Worked example: with $changed 0 and both f(onChange) and h(content) false, $dirty is
        // 0x36 | 128 | 0xc00 | 8192 = 0x2CB6, and masking with 0x2493 gives 9362. If f(onChange)
        // is true, 256 replaces 128, the masked value becomes 0x2412, and the skip test fails.
        int $dirty = (($changed & 0x180) == 0 ? i | (composerImpl.f(onChange) ? 256 : 128) : i) | 0xc00;
        if (($changed & 0x6000) == 0) {
            $dirty |= composerImpl.h(content) ? 16384 : 8192;
        }
        // When this test passes, the body is skipped after L(), and the restart lambda gets the
        // passed modifier and checked unchanged.
        if (($dirty & 0x2493) == 9362 && composerImpl.x()) {
            composerImpl.L();
            modifier2 = modifier;
            checked2 = checked;
        } else {
            modifier2 = Modifier.Companion;
            View view = (View) composerImpl.k(x0.f0_2.f);
            KeyboardCallbacks snackbarHost = (KeyboardCallbacks) composerImpl.k(UiComponentsKt.getLocalKeyboard());
            M.h1_2 compositionLocal = x0.y0.f;
            R0.c_2 density = (R0.c_2) composerImpl.k(compositionLocal);
            M.f0_2 rememberMutableState = M.d_2.M(null, composerImpl);
            M.f0_2 rememberMutableState2 = M.d_2.M(onChange, composerImpl);
            composerImpl.R(-543919326);
            boolean changed = composerImpl.f(rememberMutableState) | composerImpl.f(rememberMutableState2) | composerImpl.h(view) | composerImpl.h(snackbarHost) | ($dirty & 0x1c00) == 2048;
            Object rememberedValue = composerImpl.G();
            Object emptyMarker = M.l_2.b;
            enabled = false;
            // The ternary reduces to changed or rememberedValue == emptyMarker. With changed false
            // and a handler already stored, it yields false and the stored handler is reused. With
            // changed false and the empty marker, it yields true and a new handler is stored.
            if (changed || rememberedValue != emptyMarker ? changed : true) {
                // Because hasUndo is false, the handler returns true whenever it runs an action.
                ClickFeedbackHandler clickFeedbackHandler = new ClickFeedbackHandler(view, snackbarHost, false, rememberMutableState, rememberMutableState2);
                composerImpl.b0(clickFeedbackHandler);
                rememberedValue = clickFeedbackHandler;
            }
            Function1 lambdaFunction1 = (Function1) rememberedValue;
            composerImpl.p(false);
            composerImpl.R(-543903344);
            boolean changed2 = composerImpl.f(density);
            Object rememberedValue2 = composerImpl.G();
            // The K1.c_2 is rebuilt only when density changes or nothing is stored yet.
            if (changed2 || rememberedValue2 == emptyMarker) {
                rememberedValue2 = new K1.c_2(5, density);
                composerImpl.b0(rememberedValue2);
            }
            Function1 lambdaFunction12 = (Function1) rememberedValue2;
            composerImpl.p(false);
            float f = J.a1_2.a;
            J.d1_2 sheetValue = J.d1_2.Settled;
            R0.c_2 density2 = (R0.c_2) composerImpl.k(compositionLocal);
            Object[] inputs = new Object[0];
            J.z_2 defaultSpec = J.z_2.d;
            A.i_2 sheetConfig = new A.i_2(density2, lambdaFunction1, lambdaFunction12);
            C.x_2 defaultSaver = V.p_2.a;
            C.x_2 saver = new C.x_2(defaultSpec, 12, sheetConfig);
            boolean changed3 = composerImpl.f(sheetValue) | composerImpl.f(density2) | composerImpl.f(lambdaFunction1) | composerImpl.f(lambdaFunction12);
            Object rememberedValue4 = composerImpl.G();
            if (changed3 || rememberedValue4 == emptyMarker) {
                rememberedValue4 = new A.K_2(sheetValue, density2, lambdaFunction1, lambdaFunction12, 1);
                composerImpl.b0(rememberedValue4);
            }
            // a.a_2.B receives the saver and the remembered A.K_2 factory. That factory starts
            // from J.d1_2.Settled and is rebuilt when the sheet value, the density or either
            // lambda changes.
            J.c1_2 sheetState = (J.c1_2) a.a_2.B(inputs, saver, (Function0) rememberedValue4, composerImpl, 0, 4);
            J.d1_2 initialValue = (J.d1_2) sheetState.b.g.getValue();
            composerImpl.R(-543897562);
            boolean changedInstance = composerImpl.h(sheetState) | composerImpl.h(view);
            Object rememberedValue3 = composerImpl.G();
            if (changedInstance || rememberedValue3 == emptyMarker) {
                rememberedValue3 = new SettledHapticEffect(sheetState, view, null);
                composerImpl.b0(rememberedValue3);
            }
            Function2 lambdaFunction2 = (Function2) rememberedValue3;
            composerImpl.p(false);
            // initialValue is read from the sheet state during composition and passed with the
            // effect to M.d_2.d.
            M.d_2.d(composerImpl, initialValue, lambdaFunction2);
            // A null onChange passes false as the fifth argument of J.a1_2.a.
            boolean z = onChange != null;
            Object settingsContentLambda = SettingsContentLambdaKt.swipeBackground(sheetState.state, null, onChange);
            J.a1_2.a(sheetState, U.g_2.c(106962628, settingsContentLambda, composerImpl), modifier2, false, z, false, U.g_2.c(-53472289, new ContentSlotLambda(2, content), composerImpl), composerImpl, 0x180030 | $dirty << 6 & 0x380);
            checked2 = null;
        }
        M.z0_2 endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SheetActionLambda(modifier2, checked2, onChange, enabled, content, $changed);
        }
    }
}
