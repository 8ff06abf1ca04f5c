/*
 * Requests either to label by code or to open by optional damage and incident ids.
 */
package app.caltetor.core.damage

sealed interface DamageRequest {
    data class Label(val code: String) : DamageRequest
    data class Open(val damageId: String?, val incidentId: String?) : DamageRequest
}
