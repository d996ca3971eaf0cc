package `fun`.harshit.keelkeyboard.clip

import kotlinx.serialization.Serializable

/** One saved clipboard entry. [exp] is a soft expiry epoch (0 = never). */
@Serializable
data class ClipItem(
    val id: Long,
    val text: String,
    val time: Long,
    val pinned: Boolean = false,
    val exp: Long = 0L,
)
