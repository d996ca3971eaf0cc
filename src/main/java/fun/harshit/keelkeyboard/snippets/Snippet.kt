/*
 * A serializable record pairing a shortcut with its text and a category, "General" unless given.
 */
package `fun`.harshit.keelkeyboard.snippets

import kotlinx.serialization.Serializable

@Serializable
data class Snippet(val shortcut: String, val text: String, val category: String = "General")
