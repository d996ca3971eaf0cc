package `fun`.harshit.keelkeyboard.ime

/** The minimal field model this keyboard uses: just enough to pick a starting page. */
enum class FieldClass { Text, Number, Phone, Datetime, Null }
