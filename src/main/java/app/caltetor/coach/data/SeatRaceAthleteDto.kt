/*
 * Serializable id and name pair for an athlete in seat race data.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable data class SeatRaceAthleteDto(val id: String, val name: String)
