/*
 * Pairs crew log entries with a canWrite flag that defaults to false.
 */
package app.caltetor.coach.data

data class CrewLogResponse(
    val data: List<CrewLogEntryDto> = emptyList(),
    val canWrite: Boolean = false,
)
