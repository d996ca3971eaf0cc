/*
 * One page of GIF results; a null next means no further pages.
 */
package `fun`.harshit.keelkeyboard.gif

class GifPage(val items: List<GifItem>, val next: String?)
