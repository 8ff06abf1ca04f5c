package app.caltetor.coach.data

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// The coach's view of one camp. An event's dates gate the card; receipts
/// derive from them (3 days early until 3 days after) unless overridden.
@Serializable
data class CoachCampDto(
    val id: String,
    val name: String,
    @SerialName("organization_name") val organizationName: String? = null,
    val location: String? = null,
    @SerialName("starts_on") val startsOn: String,
    @SerialName("ends_on") val endsOn: String,
    @SerialName("me_id") val meId: String,
    val cards: List<CampCardDto> = emptyList(),
    /// Whether the org runs a camp cash box.
    @SerialName("cash_box") val cashBox: Boolean = false,
    val categories: List<CampCategoryDto> = emptyList(),
    val people: List<CampPersonDto> = emptyList(),
    /// The event's receipt window override; absent = derived from dates ±3
    /// days.
    @SerialName("receipts_from") val receiptsFrom: String? = null,
    @SerialName("receipts_until") val receiptsUntil: String? = null,
    /// Whether the org runs the club-card scheme.
    @SerialName("uses_club_card") val usesClubCard: Boolean = false
) {
    /// The categories paid per km.
    val mileageCategories: List<CampCategoryDto>
        get() = categories.filter { it.paysPerKm }

    /// The inclusive receipt window, or null when either end can't be
    /// derived from parseable dates or the window would be empty.
    val receiptDates: ClosedRange<LocalDate>?
        get() {
            // An explicit receiptsFrom wins; only when it yields no date does startsOn minus 3
            // days apply, so a camp starting on the 10th opens receipts on the 7th, rolling back
            // across month ends.
            val from = parseDate(receiptsFrom) ?: parseDate(startsOn)?.minus(DatePeriod(days = 3)) ?: return null
            // Each end falls back on its own, so an override on one side can pair with a derived
            // date on the other.
            val until = parseDate(receiptsUntil) ?: parseDate(endsOn)?.plus(DatePeriod(days = 3)) ?: return null
            // Mixed or overridden ends can cross, and an empty range is reported as null too.
            if (until < from) return null
            return from..until
        }
}
