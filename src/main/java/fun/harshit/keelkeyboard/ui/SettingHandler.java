/*
 * Bridges a settings control's change callback to SettingsScreenKt, bound to one SettingDef. Kind
 * tells how to read the argument: 0 as Boolean, 1 as Float, anything else as String.
 */
package fun.harshit.keelkeyboard.ui;

import fun.harshit.keelkeyboard.data.SettingDef;
import kotlin.jvm.functions.Function1;

/** Stores a new value for a setting, by the value's type. */
public final class SettingHandler implements Function1 {
    public final int kind;
    public final SettingDef setting;

    public SettingHandler(SettingDef setting, int kind) {
        this.kind = kind;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            // Unboxing a null argument in kinds 0 or 1 throws NullPointerException. Other kinds
            // let null through the String cast.
            case 0 -> { boolean enabled = ((Boolean) obj).booleanValue(); yield SettingsScreenKt.setBooleanSetting(setting, enabled); }
            case 1 -> { float value = ((Float) obj).floatValue(); yield SettingsScreenKt.setFloatSetting(setting, value); }
            default -> SettingsScreenKt.setStringSetting(setting, (String) obj);
        };
    }
}
