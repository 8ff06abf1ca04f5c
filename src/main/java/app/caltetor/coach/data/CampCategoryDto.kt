package app.caltetor.coach.data

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CampCategoryDto(
    val id: String,
    val name: String,
    @SerialName("per_km_cents") val perKmCents: Long? = null,
    @SerialName("per_km_rates") val perKmRates: List<CampKmRateDto>? = null,
) {
    /**
     * Ob diese Kategorie überhaupt Kilometer vergütet: mit [perKmRates], sobald
     * irgendein Satz > 0 ist, sonst über das Feld [perKmCents].
     */
    val paysPerKm: Boolean
        get() {
            perKmRates?.let { return it.any { r -> (r.perKmCents ?: 0L) > 0L } }
            return (perKmCents ?: 0L) > 0L
        }

    /**
     * Maßgeblicher KM-Satz für einen Einsatztag.
     * Wählt aus [perKmRates] den Satz, dessen Gültigkeit den Tag abdeckt
     * (`validFrom ≤ tag < validUntil`, ohne `validUntil` offen) und bei
     * Überlappung den mit der spätesten `validFrom`. `null`, wenn kein
     * KM-Satz > 0 gilt. Ohne [perKmRates] gilt das Feld [perKmCents].
     */
    fun perKmCentsOn(date: LocalDate): Long? {
        val rates = perKmRates
        // Only an absent list falls back to perKmCents; an empty list gives null below.
        if (rates == null) return perKmCents?.takeIf { it > 0L }
        val rate = rates
            .filter { r ->
                val from = parseDate(r.validFrom) ?: return@filter false
                val until = parseDate(r.validUntil)
                // validUntil is exclusive, so a rate no longer applies on its own validUntil day.
                from <= date && (until == null || until > date)
            }
            .maxByOrNull { parseDate(it.validFrom)!! }
        return rate?.perKmCents?.takeIf { it > 0L }
    }
}
