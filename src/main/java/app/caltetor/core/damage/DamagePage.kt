package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** The pages of the damage flow. */
sealed interface DamagePage {
    /**
     * A data object takes no arguments, so every MyReports value is one shared instance and
     * compares equal; opening it needs no state.
     */
    data object MyReports : DamagePage

    /** Entry with nothing prefilled. */
    data object OpenDamage : DamagePage

    /**
     * Entry for a known incident; [focusDamageId] optionally names the damage
     * to focus within it.
     */
    data class IncidentPage(
        val incidentId: String,
        val focusDamageId: String? = null,
    ) : DamagePage

    /**
     * Report of a single damage not tied to an incident; [damage] optionally
     * prefills it.
     */
    data class LoneDamage(
        val damageId: String,
        val damage: Damage? = null,
    ) : DamagePage

    /** Report page for an existing [draft]. */
    data class Report(val draft: ReportDraft) : DamagePage
}
