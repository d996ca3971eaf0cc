/*
 * Binds a store, a context-or-state object and a state into a Function1. Kind 0 restores a backup
 * from the picked Uri, and any other kind saves the given Snippet. The same context field is cast
 * to Context for kind 0 but to f0_2 otherwise, so what the caller passes must match kind.
 */
package fun.harshit.keelkeyboard.ui;

import M.d0_2;
import M.f0_2;

import Y1.f1_2;

import android.content.Context;
import android.net.Uri;

import fun.harshit.keelkeyboard.snippets.Snippet;
import kotlin.jvm.functions.Function1;

public final class UriSnippetHandler implements Function1 {
    public final int kind;
    public final f1_2 store;
    /**
     * Typed as Object because its required type depends on kind.
     */
    public final Object context;
    public final f0_2 state;

    public UriSnippetHandler(f1_2 store, Object context, f0_2 state, int kind) {
        this.kind = kind;
        this.store = store;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            // Here state is cast to d0_2, while the other branch passes it as f0_2.
            case 0 -> { Uri uri = (Uri) obj; yield SettingsScreenKt.handleBackupImportUri(store, (Context) context, (d0_2) state, uri); }
            default -> { Snippet snippet = (Snippet) obj; yield SettingsScreenKt.saveSnippet(store, (f0_2) context, state, snippet); }
        };
    }
}
