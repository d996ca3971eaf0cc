/*
 * Three shift states, declared as Off, Once and Caps.
 */
package `fun`.harshit.keelkeyboard.ime

enum class ShiftState { Off, Once, Caps }
