package app.caltetor.coach.data

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.CampReceiptUpload
import app.caltetor.proto.v1.MileageClaim

/**
 * Turns [CampOutboxItem]s into the v1 requests that send them, and decides what a
 * failed send means. The classification and backoff do no I/O. A 404/403 is a
 * terminal refusal (never retried).
 */
object CampRequests {

    /**
     * Only the id matching paidWith is sent; the other goes as an empty string, as does a missing
     * one.
     */
    fun receiptUpload(clientRef: String, entry: CampEntry.Receipt): CampReceiptUpload = CampReceiptUpload(
        client_ref = clientRef,
        paid_with = entry.paidWith,
        card_id = if (entry.paidWith == "club_card") entry.cardId.orEmpty() else "",
        payer_id = if (entry.paidWith == "own") entry.payerId.orEmpty() else "",
        date = entry.date,
        amount_cents = entry.amountCents,
        tax_rate = entry.taxRate,
        description = entry.description.trim(),
        category_id = entry.categoryId.orEmpty(),
        participant_id = entry.participantId.orEmpty(),
    )

    fun mileageClaim(clientRef: String, entry: CampEntry.Mileage): MileageClaim = MileageClaim(
        client_ref = clientRef,
        date = entry.date,
        kilometres = entry.kilometres.trim(),
        route = entry.route.trim(),
        passengers = entry.passengers.trim(),
        category_id = entry.categoryId,
        driver_id = entry.driverId,
        participant_id = entry.participantId.orEmpty(),
    )

    /** File name for the uploaded receipt. */
    fun filename(item: CampOutboxItem): String = "beleg-${item.entry.date}.pdf"

    /** Net decision for a failed send, without any I/O. */
    fun classify(e: Throwable): CampSendResult = when (e) {
        is ApiException.Http -> when (e.status) {
            403 -> CampSendResult.Refused(CampRefusal(403, "forbidden"))
            404 -> CampSendResult.Refused(CampRefusal(404, "not_found"))
            // Timeout and rate limit are transient, so they retry like 5xx. Any other status is
            // refused with the server's error code, or "invalid" when that is missing or blank.
            408, 429 -> CampSendResult.Retry
            in 500..599 -> CampSendResult.Retry
            else -> CampSendResult.Refused(
                CampRefusal(e.status, e.error?.code?.takeIf(String::isNotBlank) ?: "invalid"),
            )
        }
        // Anything else: hold and retry with backoff. Only the server answering no makes this stop.
        else -> CampSendResult.Retry
    }

    /** Backoff before the next attempt: 5s, 10s, 20s, … capped at 15 min. */
    fun backoffMillis(attempts: Int): Long {
        // Attempts of 0 or less count as the first. The shift stops at 20, so the Long stays far
        // from overflow. Attempt 8 waits 640,000 ms; attempt 9 would be 1,280,000 and is capped to
        // 900,000.
        val shift = (attempts - 1).coerceIn(0, 20)
        return (BASE_BACKOFF_MS shl shift).coerceAtMost(MAX_BACKOFF_MS)
    }

    private const val BASE_BACKOFF_MS = 5_000L
    private const val MAX_BACKOFF_MS = 15 * 60_000L
}
