/*
 * Holds one workout result table (columns, rows and squad cells) that kotlinx.serialization
 * decodes.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key assignment_id fills assignmentId, squad cells may be null, and water matches only
 * the exact string "water".
 */
@Serializable
data class WorkoutResultTableDto(
    val name: String,
    val machine: String,
    @SerialName("assignment_id")
    val assignmentId: String,
    val columns: List<ResultColumnDto>,
    val rows: List<ResultRowDto>,
    val squad: List<ResultCellDto?>,
) {
    /** True when the table belongs to an on-water session. */
    val water: Boolean get() = machine == "water"
}
