/*
 * Holds one timed capture on the device, with its elapsed time and the athletes and crews assigned
 * to it. gmt() yields a percentage for each crew, preferring references merged in by
 * withServerReferences over the crew's own reference.
 */
package app.caltetor.coach.data

import app.caltetor.core.domain.GoldMedal
import kotlinx.serialization.Serializable

@Serializable
data class LocalCapture(
    val clientRef: String,
    val elapsedMs: Long,
    val athletes: List<PickerAthlete> = emptyList(),
    val crews: List<PickerCrew> = emptyList(),
    val label: String? = null,
    val visibility: String = "private",
    val serverReferences: Map<String, GmtDto> = emptyMap(),
) {
    val isAssigned: Boolean get() = athletes.isNotEmpty() || crews.isNotEmpty()

    fun assignmentSummary(): String =
        (athletes.map { it.name } + crews.map { "${it.boatClass} ${it.name}" }).joinToString(", ")

    fun gmt(distanceM: Int?): List<CaptureGmt> {
        return crews.mapNotNull { crew ->
            val reference = serverReferences[crew.id] ?: crew.reference
            // Milliseconds become seconds, so 420000 gives 420.0, and any crew whose percent is
            // null is dropped.
            val percent = GoldMedal.percent(distanceM?.toDouble(), elapsedMs / 1000.0, reference?.seconds)
            percent?.let { CaptureGmt(crew, it, reference) }
        }
    }

    fun withServerReferences(saved: TimingSessionDto): LocalCapture {
        val refs = saved.captures
            .filter { it.clientRef == clientRef }
            .mapNotNull { dto -> dto.crew?.let { crew -> crew.reference?.let { crew.id to it } } }
            .toMap()
        // This replaces the whole map, so crews missing from the saved session fall back to
        // crew.reference.
        return copy(serverReferences = refs)
    }
}
