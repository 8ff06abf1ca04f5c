@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.caltetor.core.damage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caltetor.proto.v1.bths.DamageReportItem
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Editable state of an incident report, either a new one or an edit of an existing incident
 * ([editing]). Each damage of the report is one [DamageDraft].
 */
class ReportDraft(val incidentId: String, val organizationId: String, val editing: Boolean = false) {
    val damages = mutableStateListOf<DamageDraft>()
    var cause by mutableStateOf<String?>(null)
    /** Local calendar date of the occurrence. */
    var occurredDate by mutableStateOf<LocalDate?>(null)
    /** Time of day as typed, e.g. "HH:mm" or "HH.mm". */
    var occurredTime by mutableStateOf("")
    var location by mutableStateOf("")
    var whatHappened by mutableStateOf("")
    var anyoneHurt by mutableStateOf(false)
    var thirdParty by mutableStateOf(false)
    var thirdPartyDetails by mutableStateOf("")

    /** The occurred-at an edit started from, re-sent unchanged while [timeChanged] is false. */
    var occurredAtSent: String = ""
    /** Whether the user changed the occurrence date or time. */
    var timeChanged by mutableStateOf(false)

    fun addDamage(item: ReportableItem? = null): DamageDraft =
        DamageDraft(Uuid7.next(), item).also { damages += it }

    /** Required fields that are still missing. */
    fun gaps(): Set<DraftGap> = buildSet {
        if (damages.any { it.item == null }) add(DraftGap.Item)
        if (damages.any { it.part == null }) add(DraftGap.Part)
        if (cause == null) add(DraftGap.Cause)
        // A missing date is no gap, but a date with an unparsable time is, since occurredAt would
        // then ignore the date.
        if (occurredDate != null && parseTime(occurredTime) == null) add(DraftGap.Time)
    }

    /** ISO-8601 instant built from the date and time entered, or [occurredAtSent] while there is none. */
    fun occurredAt(zone: TimeZone = TimeZone.currentSystemDefault()): String {
        // An untouched edit re-sends the stored instant verbatim; rebuilding it from occurredTime
        // would drop any seconds.
        if (!timeChanged && occurredAtSent.isNotEmpty()) return occurredAtSent
        val date = occurredDate ?: return occurredAtSent
        // Without a date, or with a time that does not parse, the stored value is returned, which
        // is empty for a new draft.
        val (hour, minute) = parseTime(occurredTime) ?: return occurredAtSent
        // E.g. "9.05" in a zone at UTC+2 becomes an instant string at 07:05Z on the same day.
        return LocalDateTime(date.year, date.monthNumber, date.dayOfMonth, hour, minute)
            .toInstant(zone).toString()
    }

    /**
     * Texts are trimmed, and third-party details are sent empty while thirdParty is off, even if
     * text remains typed.
     */
    fun toReport(reportedAt: String, zone: TimeZone = TimeZone.currentSystemDefault()) =
        IncidentReport(
            organization_id = organizationId,
            occurred_at = occurredAt(zone),
            cause = cause.orEmpty(),
            location = location.trim(),
            what_happened = whatHappened.trim(),
            anyone_hurt = anyoneHurt,
            third_party_involved = thirdParty,
            third_party_details = if (thirdParty) thirdPartyDetails.trim() else "",
            reported_at = reportedAt,
            damages = damages.mapNotNull { damage ->
                val item = damage.item ?: return@mapNotNull null
                // Damages without an item, which gaps() flags as Item, are dropped from the
                // report; out of service is sent only when the damage allows it.
                DamageReportItem(
                    id = damage.id,
                    equipment_id = item.id,
                    part = damage.part.orEmpty(),
                    description = damage.description.trim(),
                    severity = damage.severity,
                    set_equipment_out_of_service =
                        damage.canTakeOutOfService && damage.outOfService,
                )
            },
        )

    /** All photos of the damages, each tagged with the damage it belongs to. */
    fun photos(): List<QueuedPhoto> = buildList {
        for (damage in damages) addAll(damage.photos.map {
            QueuedPhoto(damage.id, it.id, it.jpeg)
        })
    }

    companion object {
        /** Hour 0-23 and minute 00-59, separated by ':' or '.'. */
        private val TIME = Regex("""^([01]?\d|2[0-3])[:.]([0-5]\d)$""")
        /**
         * E.g. " 7:30" gives 7 to 30 and "23.59" gives 23 to 59; "24:00" and "7:5" give null.
         */
        fun parseTime(text: String): Pair<Int, Int>? =
            TIME.matchEntire(text.trim())?.let { it.groupValues[1].toInt() to it.groupValues[2].toInt() }

        /**
         * Opens an edit of [incident]. Its occurred-at is kept as [occurredAtSent] and re-sent
         * unchanged unless the user changes the time.
         */
        fun editing(
            incident: Incident,
            zone: TimeZone = TimeZone.currentSystemDefault(),
            queuedPhotos: (damageId: String) -> Int = { 0 },
        ): ReportDraft {
            val draft = ReportDraft(incident.id, incident.organization_id, editing = true)
            // An empty cause becomes null so gaps() reports it as missing.
            draft.cause = incident.cause.ifEmpty { null }
            draft.occurredAtSent = incident.occurred_at
            // An occurred-at that does not parse as an instant leaves date and time empty, while
            // occurredAtSent still keeps the raw text.
            runCatching { Instant.parse(incident.occurred_at).toLocalDateTime(zone) }.getOrNull()
                ?.let {
                    draft.occurredDate = it.date
                    // Minutes are padded because parseTime needs two minute digits, e.g. 9:05
                    // becomes "09:05".
                    draft.occurredTime = "${it.hour.toString().padStart(2, '0')}:" +
                        it.minute.toString().padStart(2, '0')
                }
            draft.location = incident.location
            draft.whatHappened = incident.what_happened
            draft.anyoneHurt = incident.anyone_hurt
            draft.thirdParty = incident.third_party_involved
            draft.thirdPartyDetails = incident.third_party_details
            for (damage in incident.damages) {
                draft.damages += DamageDraft(
                    id = damage.id,
                    item = ReportableItem(
                        id = damage.equipment_id,
                        organization_id = incident.organization_id,
                        name = damage.equipment_name,
                        equipment_type = damage.equipment_type,
                    ),
                    existing = true,
                    // Photos still waiting in the queue count toward the damage's photos.
                    photosOnServer = damage.photos.size + queuedPhotos(damage.id),
                ).apply {
                    part = damage.part.ifEmpty { null }
                    severity = damage.severity.ifEmpty { "medium" }
                    description = damage.description
                    outOfService = damage.set_out_of_service
                }
            }
            return draft
        }
    }
}
