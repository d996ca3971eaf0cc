/*
 * Enumerates the seven panel kinds, None among them, as plain constants.
 */
package `fun`.harshit.keelkeyboard.ime

enum class PanelKind { None, Clip, Snippets, Emoji, Gif, Cursor, Translate }
