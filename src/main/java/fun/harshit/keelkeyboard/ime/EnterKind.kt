/*
 * The action the enter key shows for the current field.
 */
package `fun`.harshit.keelkeyboard.ime

enum class EnterKind { Enter, Go, Search, Send, Next, Previous, Done }
