package `fun`.harshit.keelkeyboard.ui

/** Why a press was released. */
internal enum class Hold { Up, Timeout, Swipe }
