package fun.harshit.keelkeyboard.ui;

import c.e_2;

public final class HolderSupplier implements q2.a_2 {
    public final e_2 holder;
    public final int kind;

    public HolderSupplier(e_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 opens the layout picker, 1 the snippet import, 2 the snippet export, 3 a backup
        // save; any other kind a backup pick.
        return switch (kind) {
            case 0 -> {
                yield SettingsScreenKt$SettingsScreen$3$1$1$1$1$5.openLayoutPicker(holder);
            }
            case 1 -> {
                yield SettingsScreenKt$SettingsScreen$3$1$1$1$1$6$1.openSnippetImport(holder);
            }
            case 2 -> {
                yield SettingsScreenKt$SettingsScreen$3$1$1$1$1$6$1.exportSnippets(holder);
            }
            case 3 -> {
                yield SettingsScreenKt$SettingsScreen$3$1$1$4$1$2$1.launchBackupSave(holder);
            }
            default -> {
                yield SettingsScreenKt$SettingsScreen$3$1$1$4$1$2$1.launchBackupPick(holder);
            }
        };
    }
}
