/*
 * Serializable byte range, as offset plus length, tied to local, camp and upload ids.
 */
package app.caltetor.core.campfiles

import kotlinx.serialization.Serializable

@Serializable
data class OutgoingPiece(
    val localId: String,
    val campId: String,
    val uploadId: String,
    val offset: Long,
    val length: Int,
)
