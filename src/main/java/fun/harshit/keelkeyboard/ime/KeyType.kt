/*
 * Kinds of key; every KeyDef carries exactly one of these.
 */
package `fun`.harshit.keelkeyboard.ime

enum class KeyType { Char, Shift, Delete, Enter, Space, Page, Lang, Emoji, Spacer, Func }
