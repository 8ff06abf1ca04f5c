package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A piece of recorded spending on a camp: either a mileage claim or a
 * receipt.
 */
@Serializable
sealed interface CampEntry {
    /** Date the expense occurred on. */
    val date: String

    /** The member the expense is attributed to, or `null` when unassigned. */
    val participantId: String?

    /**
     * A mileage claim.
     */
    @Serializable
    @SerialName("mileage")
    data class Mileage(
        override val date: String,
        val kilometres: String,
        val route: String,
        val passengers: String = "",
        val categoryId: String,
        val driverId: String,
        override val participantId: String? = null,
        val amountCents: Long? = null,
    ) : CampEntry

    /** A receipt. */
    @Serializable
    @SerialName("receipt")
    data class Receipt(
        override val date: String,
        val amountCents: Long,
        val taxRate: Int,
        val description: String,
        val categoryId: String? = null,
        override val participantId: String? = null,
        val paidWith: String,
        val cardId: String? = null,
        val payerId: String? = null,
    ) : CampEntry

}
