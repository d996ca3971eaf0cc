package `fun`.harshit.keelkeyboard.ime

import e0.g_2

/**
 * Holds a label together with its bounds; both are fixed at construction.
 */
class PreviewState(val bounds: g_2, val label: String)
