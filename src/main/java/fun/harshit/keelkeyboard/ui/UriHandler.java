/*
 * Handles a picked document Uri through a Function1 bound to a store and a Context. Kind 0 handles
 * it as a layout, 1 as a snippet import and 2 as a snippet export. Every other value treats it as
 * a backup export. All four calls get the same store and context.
 */
package fun.harshit.keelkeyboard.ui;

import Y1.f1_2;

import android.content.Context;
import android.net.Uri;
import kotlin.jvm.functions.Function1;

/** Handles a picked document Uri, selected by kind. */
public final class UriHandler implements Function1 {
    public final int kind;
    public final f1_2 store;
    public final Context context;

    public UriHandler(f1_2 store, Context context, int kind) {
        this.kind = kind;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            // A non-Uri argument throws ClassCastException before the handler runs.
            case 0 -> SettingsScreenKt.handleLayoutUri(store, context, (Uri) obj);
            case 1 -> SettingsScreenKt.handleSnippetImportUri(store, context, (Uri) obj);
            case 2 -> SettingsScreenKt.handleSnippetExportUri(store, context, (Uri) obj);
            default -> SettingsScreenKt.handleBackupExportUri(store, context, (Uri) obj);
        };
    }
}
