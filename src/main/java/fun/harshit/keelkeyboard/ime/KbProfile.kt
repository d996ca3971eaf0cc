/*
 * Turns screen size in dp, fold posture and user settings into a Geometry for the keyboard.
 * posture maps two fold flags to a Posture, which callers pass into choose. choose works in
 * stages: wide or narrow profile, then split, then a compact mode and width fraction, then a
 * key-height scale. Split on a wide screen cancels compact mode.
 */
package `fun`.harshit.keelkeyboard.ime

object KbProfile {

    const val WIDE_DP = 600
    const val ONE_HANDED_FRAC = 0.82f

    fun posture(halfOpened: Boolean, horizontalFold: Boolean): Posture = when {
        !halfOpened -> Posture.Flat
        horizontalFold -> Posture.TableTop
        else -> Posture.Book
    }

    fun choose(
        widthDp: Int,
        heightDp: Int,
        posture: Posture,
        s: ProfileSettings,
    ): Geometry {
        val wide = widthDp >= WIDE_DP
        val profile = if (wide) Profile.Inner else Profile.Cover
        val landscape = widthDp > heightDp

        // An explicit "on" or "off" wins; any other value means auto, which splits only wide
        // screens that are not in TableTop.
        val split = when {
            s.split == "on" -> true
            s.split == "off" -> false
            wide -> posture != Posture.TableTop
            else -> false
        }

        val compact: String
        val compactFrac: Float
        if (wide) {
            compact = if (s.innerCompact in listOf("left", "center", "right")) s.innerCompact else "off"
            compactFrac = if (compact != "off") s.compactWidth.coerceIn(40, 90) / 100f else 1f
        } else {
            compact = if (s.oneHanded == "left" || s.oneHanded == "right") s.oneHanded else "off"
            compactFrac = if (compact != "off") ONE_HANDED_FRAC else 1f
        }

        val base = if (wide) s.innerKeyHeight else s.keyHeight
        // Example: keyHeight 150 on a narrow landscape screen clamps to 140, giving 1.4 × 0.8 =
        // 1.12.
        val keyScale = base.coerceIn(60, 140) / 100f *
            (if (landscape && !wide) 0.8f else 1f) *
            (if (posture == Posture.TableTop) 0.92f else 1f)

        val safeCompact = if (split && wide) "off" else compact
        val effFrac = if (safeCompact == "off") 1f else compactFrac

        return Geometry(
            profile,
            posture,
            landscape,
            split,
            split && wide,
            safeCompact,
            effFrac,
            keyScale,
            if (wide) 0.62f else 1f,
        )
    }
}
