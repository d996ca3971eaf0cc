package `fun`.harshit.keelkeyboard.data

// One setting's definition: key, editor type, default value and display text.
class SettingDef(
    val key: String,
    val type: SType,
    val default: String,
    val title: String,
    val note: String = "",
    val min: Int = 0,
    val max: Int = 0,
    val options: List<String> = emptyList(),
    val unit: String = "",
)
