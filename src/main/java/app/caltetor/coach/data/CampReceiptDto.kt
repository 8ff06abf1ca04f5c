/*
 * Holds one camp receipt as plain values, with no serialization annotation; only id, date and
 * state must be given.
 */
package app.caltetor.coach.data

data class CampReceiptDto(
    val id: String,
    val clientRef: String? = null,
    val date: String,
    val description: String? = null,
    val amountCents: Long = 0,
    val category: String? = null,
    val paidWith: String? = null,
    val paidBy: String? = null,
    val state: String,
)
