/*
 * Outcome of one send: sent with its receipt, refused for good, or retried later.
 */
package app.caltetor.coach.data

sealed interface CampSendResult {
    data class Sent(val receipt: CampReceiptDto) : CampSendResult
    data class Refused(val refusal: CampRefusal) : CampSendResult
    data object Retry : CampSendResult
}
