package `fun`.harshit.keelkeyboard.ime

/** How much effect the keyboard animates. */
enum class FxTier { Full, Lite, Off }
