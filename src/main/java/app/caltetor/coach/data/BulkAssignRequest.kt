package app.caltetor.coach.data

// === Bulk assign ===

data class BulkAssignRequest(
    val athleteIds: List<String>,
    val workoutTemplateId: String,
    val scheduledDate: String,
    val notes: String? = null,
    val groupId: String? = null,
    val startTime: String? = null
)
