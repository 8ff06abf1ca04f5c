/*
 * Turns the receipt form's state into a CampEntry.Receipt, builds a PDF from any captured page
 * images on Dispatchers.Default, and then either adds a new outbox item for the camp or updates
 * the item being edited. onDone runs only after the entry has been queued.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.core.scan.ReceiptPdf
import app.caltetor.coach.data.CampEntry
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachCampDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

/** Build the receipt entry (and its PDF off the main thread) and queue it in the outbox. */
internal suspend fun submitReceipt(
    cents: Long,
    editing: CampOutboxItem?,
    outbox: CampOutbox,
    camp: CoachCampDto,
    onDone: () -> Unit,
    date: MutableState<LocalDate>,
    taxRate: MutableState<Int>,
    description: MutableState<String>,
    categoryId: MutableState<String?>,
    participantId: MutableState<String?>,
    paidWith: MutableState<String?>,
    cardId: MutableState<String?>,
    payerId: MutableState<String?>,
    pages: MutableState<List<ByteArray>?>,
) {
    // With no payment method chosen, the function returns here, so nothing is queued and onDone is
    // not called.
    val paid = paidWith.value ?: return
    // cardId is kept only when paidWith is "club_card" and payerId only when it is "own". For
    // example, "own" with a card still selected sends a null cardId.
    val entry = CampEntry.Receipt(
        date = date.value.toString(),
        amountCents = cents,
        taxRate = taxRate.value,
        description = description.value.trim(),
        categoryId = categoryId.value,
        participantId = participantId.value,
        paidWith = paid,
        cardId = cardId.value.takeIf { paid == "club_card" },
        payerId = payerId.value.takeIf { paid == "own" },
    )
    // Build the PDF at submit time, off the main thread.
    val pdf = pages.value?.let { imgs ->
        withContext(Dispatchers.Default) { ReceiptPdf.build(imgs) }
    }
    if (editing == null) outbox.add(camp.id, entry, pdf = pdf)
    else outbox.update(editing.clientRef, entry, pdf)
    onDone()
}
