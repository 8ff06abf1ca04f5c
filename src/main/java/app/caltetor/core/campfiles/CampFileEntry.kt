/*
 * One file or folder row of a camp listing, mapped from protobuf CampFile.
 */
package app.caltetor.core.campfiles

data class CampFileEntry(
    val id: String,
    val name: String,
    val path: String,
    val folder: Boolean,
    val size: Long,
    val contentType: String,
    val modifiedAt: String,
)
