/*
 * Lists the five kinds a suggestion chip can be tagged with.
 */
package `fun`.harshit.keelkeyboard.text

enum class SuggestKind { Typed, Correction, Completion, Next, Snippet }
