/*
 * Raw settings read by KbProfile.choose, which checks or clamps each value itself.
 */
package `fun`.harshit.keelkeyboard.ime

class ProfileSettings(
    val split: String,
    val oneHanded: String,
    val innerCompact: String,
    val keyHeight: Int,
    val innerKeyHeight: Int,
    val compactWidth: Int,
)
