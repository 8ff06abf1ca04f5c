/*
 * Serializable comment with an optional author and insertion time, which derives a display name
 * from the author.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityCommentDto(
    val id: String,
    val comment: String,
    val user: CommentUserDto? = null,
    @SerialName("inserted_at") val insertedAt: String? = null,
) {
    val authorName: String
        get() {
            val u = user ?: return "-"
            // Null name parts are dropped, so first "Ann" with a null last name gives "Ann"; a
            // missing user or an all-blank result gives "-".
            return listOfNotNull(u.firstName, u.lastName).joinToString(" ").ifBlank { "-" }
        }
}
