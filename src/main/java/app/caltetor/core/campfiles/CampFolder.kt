/*
 * Holds a serializable camp folder whose dates and role stay raw strings; each derived property
 * converts them anew on every read, with nothing cached.
 */
package app.caltetor.core.campfiles

import app.caltetor.core.domain.DateFormats
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * A camp folder. Dates are kept as ISO strings and parsed on access.
 */
@Serializable
data class CampFolder(
    val id: String,
    val name: String,
    val organizationName: String = "",
    val location: String = "",
    val startsOnIso: String = "",
    val endsOnIso: String = "",
    val role: String = "",
    val canUpload: Boolean = false,
    val uploadsUntilIso: String = "",
) {
    val startsOn: LocalDate get() = DateFormats.parse(startsOnIso)
    val endsOn: LocalDate get() = DateFormats.parse(endsOnIso)
    /**
     * An empty string gives null without calling the parser, so no upload deadline means null.
     */
    val uploadsUntil: LocalDate? get() = uploadsUntilIso.takeIf { it.isNotEmpty() }?.let(DateFormats::parse)
    /**
     * Matching is exact, so "Coach", an empty role or any unknown text falls to Athlete.
     */
    val campRole: CampRole get() = when (role) {
        "coach" -> CampRole.Coach
        "staff" -> CampRole.Staff
        else -> CampRole.Athlete
    }
}
