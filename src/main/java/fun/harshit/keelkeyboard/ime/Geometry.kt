package `fun`.harshit.keelkeyboard.ime

/** Resolved keyboard geometry for one fold posture. */
class Geometry(
    val profile: Profile,
    val posture: Posture,
    val landscape: Boolean,
    val split: Boolean,
    val centreTiles: Boolean,
    val side: String,
    val widthFrac: Float,
    val keyHeightFactor: Float,
    val padMaxFrac: Float,
)
