package app.caltetor.core.campfiles

import kotlinx.serialization.Serializable

/**
 * A refusal of an upload, with its status and code.
 */
@Serializable
data class UploadRefusal(val status: Int, val code: String)
