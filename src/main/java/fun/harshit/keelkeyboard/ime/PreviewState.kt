/*
 * Immutable pair of a Compose Rect and a label string.
 */
package `fun`.harshit.keelkeyboard.ime

import androidx.compose.ui.geometry.Rect

class PreviewState(val bounds: Rect, val label: String)
