/*
 * One GIF result, with its full and preview URLs and pixel size.
 */
package `fun`.harshit.keelkeyboard.gif

class GifItem(
    val id: String,
    val title: String,
    val previewUrl: String,
    val url: String,
    val width: Int,
    val height: Int,
)
