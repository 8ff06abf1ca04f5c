/*
 * Holds one crew log entry, with optional author and deletion details.
 */
package app.caltetor.coach.data

data class CrewLogEntryDto(
    val id: String,
    val body: String,
    val visibility: String = "coaches",
    val authoredAt: String? = null,
    val author: CrewPersonDto? = null,
    val deletedAt: String? = null,
    val deletedBy: CrewPersonDto? = null,
) {
    val isDeleted: Boolean get() = deletedAt != null
    /**
     * Only the exact string "coaches" counts, which is also the default visibility.
     */
    val isCoachesOnly: Boolean get() = visibility == "coaches"
}
