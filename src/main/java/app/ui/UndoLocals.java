/*
 * Provides an UndoState through LocalUndo and renders content inside UndoContent. UndoProvider
 * keeps three values in composer slots across calls: a J.J0_2 history created once, a holder
 * wrapping the result of M.d_2.y, and an UndoState rebuilt whenever f reports that the scope
 * changed. When r() returns a non-null object, a ScopeUpdateBlock of kind 1 carrying the original
 * flags is attached to it.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public abstract class UndoLocals {
    public static final M.h1_2 LocalUndo;

    static {
        IndexedValueSupplier indexedValueSupplier = new IndexedValueSupplier(10);
        LocalUndo = new M.h1_2(indexedValueSupplier);
    }

    public static void UndoProvider(Y.o_2 modifier, float spacing, Function2 content, M.m_2 composer, int flags) {
        int changed;
        M.q_2 composerImpl = (M.q_2) composer;
        composerImpl.T(-763823595);
        // 0x36 sets bits 2, 4, 16 and 32. content then adds 256 if h reports a change, or 128
        // otherwise, unless flags already held bit 128 or 256.
        changed = flags | 0x36;
        if ((flags & 384) == 0) {
            changed |= composerImpl.h(content) ? 256 : 128;
        }
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed & 147) != 146 || !composerImpl.x()) {
            Y.l_2 modifierCompanion = Y.o_2.Companion;
            // The body uses the Companion modifier and a spacing of 0, whatever was passed in, and
            // these same values go into the ScopeUpdateBlock.
            spacing = 0;
            composerImpl.R(1654284217);
            Object historySlot = composerImpl.G();
            M.m_2.Companion.getClass();
            Object emptyMarker = M.l_2.b;
            if (historySlot == emptyMarker) {
                historySlot = new J.J0_2();
                composerImpl.b0(historySlot);
            }
            J.J0_2 undoHistory = (J.J0_2) historySlot;
            composerImpl.p(false);
            Object scopeSlot = composerImpl.G();
            if (scopeSlot == emptyMarker) {
                G2.c_2 rememberCoroutineScope = M.d_2.y(composerImpl);
                M.z_2 scopeHolder = new M.z_2(rememberCoroutineScope);
                composerImpl.b0(scopeHolder);
                scopeSlot = scopeHolder;
            }
            G2.c_2 coroutineScope = ((M.z_2) scopeSlot).b;
            composerImpl.R(1654287115);
            boolean changedInstance = composerImpl.f(coroutineScope);
            Object stateSlot = composerImpl.G();
            if (changedInstance || stateSlot == emptyMarker) {
                stateSlot = new UndoState(undoHistory.state, coroutineScope);
                composerImpl.b0(stateSlot);
            }
            UndoState undoState = (UndoState) stateSlot;
            composerImpl.p(false);
            M.d_2.a(LocalUndo.a(undoState), U.g_2.c(531152213, new UndoContent(modifierCompanion, content, undoHistory, spacing), composerImpl), composerImpl, 56);
            modifier = modifierCompanion;
        } else {
            composerImpl.L();
        }
        M.z0_2 endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeUpdateBlock(modifier, spacing, content, flags, 1);
        }
    }
}
