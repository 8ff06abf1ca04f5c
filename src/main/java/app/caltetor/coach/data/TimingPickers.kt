/*
 * Holds athlete and crew picker lists; missing keys decode as empty lists.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class TimingPickers(
    val athletes: List<PickerAthlete> = emptyList(),
    val crews: List<PickerCrew> = emptyList(),
)
