/*
 * Binds one holder object into a Function0 that starts one of five settings actions. These are
 * opening the layout picker, importing or exporting snippets, and saving or picking a backup. Kind
 * selects the call, and kind 4 and every unlisted value fall through to launchBackupPick.
 */
package fun.harshit.keelkeyboard.ui;

import c.e_2;
import kotlin.jvm.functions.Function0;

public final class HolderSupplier implements Function0 {
    public final e_2 holder;
    public final int kind;

    public HolderSupplier(e_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                yield LayoutSection.openLayoutPicker(holder);
            }
            case 1 -> {
                yield SnippetButtons.openSnippetImport(holder);
            }
            case 2 -> {
                yield SnippetButtons.exportSnippets(holder);
            }
            // Kind 3 and the default both go to DataSettingsSection, one to save a backup and the
            // other to pick one.
            case 3 -> {
                yield DataSettingsSection.launchBackupSave(holder);
            }
            default -> {
                yield DataSettingsSection.launchBackupPick(holder);
            }
        };
    }
}
