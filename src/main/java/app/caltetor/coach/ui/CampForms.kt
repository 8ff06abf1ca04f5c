/*
 * Forms that queue camp receipts and mileage claims into `CampOutbox`, either as new entries or as
 * corrections of queued ones. `CampFreshGate` refreshes the camp through `CampDirectory` once per
 * camp id, and only then composes its content with the refresh answer. The forms read the camp's
 * categories, people, cards and payment options from that answer. Each form keeps its fields in
 * remembered states, seeded from the queued entry when editing, and recomputes a single validation
 * problem on every recomposition. Saving hands those states to a submit function in a coroutine
 * guarded by a `saving` flag.
 */
package app.caltetor.coach.ui

import app.caltetor.core.damage.rememberDamagePhotoPicker
import app.caltetor.core.video.SectionLabel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CampDirectory
import app.caltetor.coach.data.CampEntry
import app.caltetor.coach.data.CampInput
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachCampDto
import app.caltetor.coach.resources.*
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Refreshes [camp] before a form opens, so the form works from the camp's current categories,
 * people and cards. While the refresh runs the screen says so; a camp the server no longer
 * knows closes nothing but shows why. A current (not offline) answer is handed to [onFresh].
 */
@Composable
internal fun CampFreshGate(
    directory: CampDirectory,
    camp: CoachCampDto,
    title: String,
    onClose: () -> Unit,
    onFresh: (CoachCampDto) -> Unit,
    content: @Composable (CampDirectory.Fresh) -> Unit,
) {
    // Reset to null whenever a different camp id arrives; null means the refresh has not answered
    // yet.
    var fresh by remember(camp.id) { mutableStateOf<CampDirectory.Fresh?>(null) }
    // The effect below is not restarted when `onFresh` changes, so it reads the latest callback
    // through this state instead of the one captured at launch.
    val onFreshCamp by rememberUpdatedState(onFresh)
    // Keyed on the camp id only, so the refresh runs once per camp and again only if another camp
    // is passed in.
    LaunchedEffect(camp.id) {
        val answer = directory.refresh(camp)
        fresh = answer
        // Only an answer that is neither offline nor gone reaches `onFresh`. An offline answer
        // still opens the form, which then shows its offline note.
        if (!answer.offline && !answer.gone) onFreshCamp(answer.camp)
    }
    val current = fresh
    // Null shows the "checking" text and a gone answer shows "not found". Any other answer,
    // offline ones included, composes the form and returns.
    if (current != null && !current.gone) {
        content(current)
        return
    }
    Scaffold(topBar = { BackBar(title, onClose) }) { inner ->
        Column(Modifier.fillMaxSize().padding(inner).padding(16.dp)) {
            Text(
                stringResource(if (current == null) Res.string.camp_checking else Res.string.camp_err_not_found),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The date of [existing]'s entry, or today. */
private fun startDate(existing: CampOutboxItem?): LocalDate =
    existing?.entry?.date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        ?: Clock.System.todayIn(TimeZone.currentSystemDefault())

/** One row of chips for picking one of [options] (id to label) into [state]. */
@Composable
private fun CampChips(state: MutableState<String?>, options: List<Pair<String?, String>>) {
    // A chip is selected when the state equals its id, and null is a valid id, so a null option
    // such as "later" or "shared" clears the choice. Tapping the selected chip sets the same value
    // again, so it never unselects.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { (id, label) ->
            FilterChip(selected = state.value == id, onClick = { state.value = id }, label = { Text(label) })
        }
    }
}

/** The date field: ISO text, kept in [date] once it parses. */
@Composable
private fun CampDateField(date: MutableState<LocalDate>, camp: CoachCampDto) {
    // The raw text is kept separately from `date`, which changes only when the trimmed text
    // parses. A half-typed date therefore leaves `date` at the last value that parsed.
    var text by remember { mutableStateOf(date.value.toString()) }
    val range = camp.receiptDates
    OutlinedTextField(
        value = text,
        onValueChange = { typed ->
            text = typed
            runCatching { LocalDate.parse(typed.trim()) }.getOrNull()?.let { date.value = it }
        },
        label = { Text(stringResource(Res.string.camp_date_label)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    // Only a warning: the camp's receipt date range is not part of either form's validation, so a
    // date outside it can still be saved.
    if (range != null && date.value !in range) {
        Text(
            stringResource(Res.string.camp_date_outside),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A receipt for the camp in [fresh]: amount, VAT, description, category, person, payment and the
 * scanned pages. [existing] is a queued receipt being corrected; it can also be discarded.
 */
@Composable
internal fun CampReceiptForm(
    fresh: CampDirectory.Fresh,
    outbox: CampOutbox,
    existing: CampOutboxItem? = null,
    onDone: () -> Unit,
) {
    val camp = fresh.camp
    val scope = rememberCoroutineScope()
    val old = existing?.entry as? CampEntry.Receipt
    // Uses the first character of the localised separator resource, falling back to a comma, both
    // for showing a stored amount and for the mileage total.
    val decimal = stringResource(Res.string.camp_decimal_separator).firstOrNull() ?: ','
    val date = remember { mutableStateOf(startDate(existing)) }
    // When editing, the stored cents are formatted back into text with the local separator so the
    // field shows the queued amount.
    var amount by remember { mutableStateOf(old?.let { CampInput.formatEuros(it.amountCents, decimal) }.orEmpty()) }
    // A new receipt starts at 19 percent VAT, one of the three rates offered by the chips below.
    val taxRate = remember { mutableStateOf(old?.taxRate ?: 19) }
    val description = remember { mutableStateOf(old?.description.orEmpty()) }
    val categoryId = remember { mutableStateOf(old?.categoryId) }
    val participantId = remember { mutableStateOf(old?.participantId) }
    val paidWith = remember { mutableStateOf(old?.paidWith) }
    val cardId = remember { mutableStateOf(old?.cardId) }
    val payerId = remember { mutableStateOf(old?.payerId) }
    // Stays null until a page is captured. When editing, null means the queued scan is kept.
    val pages = remember { mutableStateOf<List<ByteArray>?>(null) }
    var submitted by remember { mutableStateOf(false) }
    // Set while a save is being queued, so further taps do not queue it again.
    var saving by remember { mutableStateOf(false) }
    // Each capture appends to the pages already taken, so a rescan adds pages rather than
    // replacing them.
    val picker = rememberDamagePhotoPicker { shots -> pages.value = pages.value.orEmpty() + shots }

    // Reparsed from the text on every recomposition; null when the amount does not parse.
    val cents = CampInput.parseCents(amount)
    // A new receipt needs its scan; an edit keeps the queued scan unless a new one is taken.
    val problem = when {
        // Checks run in order and the first failure wins. For example, a valid amount with a blank
        // description reports the description even if no payment method is chosen.
        cents == null -> Res.string.camp_amount_invalid
        description.value.isBlank() -> Res.string.camp_description_required
        paidWith.value == null -> Res.string.camp_paid_with_required
        // Paying by club card also requires one of the camp's cards to be picked.
        paidWith.value == "club_card" && cardId.value == null -> Res.string.camp_card_required
        existing == null && pages.value.isNullOrEmpty() -> Res.string.camp_scan_required
        else -> null
    }
    val title = stringResource(if (existing == null) Res.string.camp_receipt_title else Res.string.camp_receipt_edit_title)

    Scaffold(
        topBar = { BackBar(title, onDone) },
        bottomBar = {
            Button(
                onClick = {
                    submitted = true
                    if (problem == null && cents != null && !saving) {
                        // Set before launching and cleared in `finally` even if the submit throws,
                        // so the button works again afterwards. The repeated `cents != null` test
                        // gives the smart cast to a non-null amount.
                        saving = true
                        scope.launch {
                            try {
                                // The states themselves are passed, so the submit reads their
                                // values when it runs.
                                submitReceipt(
                                    cents, existing, outbox, camp, onDone, date, taxRate, description,
                                    categoryId, participantId, paidWith, cardId, payerId, pages,
                                )
                            } finally {
                                saving = false
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(Res.string.camp_save_receipt)) }
        },
    ) { inner ->
        Column(
            Modifier.fillMaxSize().padding(inner).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Shown when the camp data came from an offline refresh rather than a current answer.
            if (fresh.offline) Text(stringResource(Res.string.camp_form_offline), style = MaterialTheme.typography.bodySmall)
            CampDateField(date, camp)
            OutlinedTextField(
                value = amount,
                onValueChange = { amount = it },
                label = { Text(stringResource(Res.string.camp_amount_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            SectionLabel(stringResource(Res.string.camp_vat_label))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(19 to Res.string.camp_vat_19, 7 to Res.string.camp_vat_7, 0 to Res.string.camp_vat_none).forEach { (rate, label) ->
                    FilterChip(selected = taxRate.value == rate, onClick = { taxRate.value = rate }, label = { Text(stringResource(label)) })
                }
            }
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                label = { Text(stringResource(Res.string.camp_description_label)) },
                modifier = Modifier.fillMaxWidth(),
            )
            SectionLabel(stringResource(Res.string.camp_category_label))
            // A null "decide later" option leads the category chips, so a receipt can be saved
            // without a category.
            CampChips(categoryId, listOf<Pair<String?, String>>(null to stringResource(Res.string.camp_category_later)) + camp.categories.map { it.id to it.name })
            SectionLabel(stringResource(Res.string.camp_person_label))
            // A null "shared" option leads the person chips, so the receipt need not be tied to
            // one person.
            CampChips(participantId, listOf<Pair<String?, String>>(null to stringResource(Res.string.camp_person_shared)) + camp.people.map { it.id to it.name })
            SectionLabel(stringResource(Res.string.camp_paid_with_label))
            CampChips(
                paidWith,
                buildList {
                    // Cash and club card are offered only when the camp has a cash box or uses
                    // club cards; paying one's own money is always offered.
                    if (camp.cashBox) add("cash" to stringResource(Res.string.camp_paid_cash))
                    if (camp.usesClubCard) add("club_card" to stringResource(Res.string.camp_paid_club_card))
                    add("own" to stringResource(Res.string.camp_paid_own))
                },
            )
            if (paidWith.value == "club_card") {
                SectionLabel(stringResource(Res.string.camp_card_label))
                CampChips(cardId, camp.cards.map { it.id to it.label })
            }
            // Paying with one's own money shows the payer chips, drawn from the camp's people. The
            // payer is not part of validation.
            if (paidWith.value == "own") {
                SectionLabel(stringResource(Res.string.camp_payer_label))
                CampChips(payerId, camp.people.map { it.id to it.name })
            }
            val count = pages.value?.size ?: 0
            if (count > 0) Text(pluralStringResource(Res.plurals.camp_scan_pages, count, count))
            // Uses the camera when the picker offers one; otherwise it picks up to six photos from
            // storage. It is disabled while the picker is busy.
            OutlinedButton(
                onClick = { picker.takePhoto?.invoke() ?: picker.pickPhotos(6) },
                enabled = !picker.busy.value,
            ) { Text(stringResource(if (count == 0 && existing == null) Res.string.camp_scan else Res.string.camp_rescan)) }
            // The problem is computed all along but shown only after the first save tap.
            if (submitted && problem != null) {
                Text(stringResource(problem), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            if (existing != null) {
                // Editing offers discarding the queued receipt; the discard runs in the form's
                // scope and receives `onDone`.
                TextButton(onClick = { scope.launch { discardReceiptEdit(outbox, existing, onDone) } }) {
                    Text(stringResource(Res.string.camp_delete_receipt))
                }
            }
        }
    }
}

/**
 * A mileage claim for the camp in [fresh]: date, kilometres, route, passengers, a per-km category
 * and the driver; the total follows from the category's rate on the date. [existing] is a queued
 * claim being corrected; it can also be discarded.
 */
@Composable
internal fun CampMileageForm(
    fresh: CampDirectory.Fresh,
    outbox: CampOutbox,
    existing: CampOutboxItem? = null,
    onDone: () -> Unit,
) {
    val camp = fresh.camp
    val scope = rememberCoroutineScope()
    val old = existing?.entry as? CampEntry.Mileage
    val decimal = stringResource(Res.string.camp_decimal_separator).firstOrNull() ?: ','
    val date = remember { mutableStateOf(startDate(existing)) }
    val kilometres = remember { mutableStateOf(old?.kilometres.orEmpty()) }
    val route = remember { mutableStateOf(old?.route.orEmpty()) }
    val passengers = remember { mutableStateOf(old?.passengers.orEmpty()) }
    // When the camp has exactly one mileage category it is preselected; with none or several, the
    // field starts empty.
    val categoryId = remember { mutableStateOf(old?.categoryId ?: camp.mileageCategories.singleOrNull()?.id) }
    // The driver defaults to the camp's own participant id when no queued claim supplies one.
    val driverId = remember { mutableStateOf<String?>(old?.driverId ?: camp.meId) }
    var submitted by remember { mutableStateOf(false) }
    // Set while a save is being queued, so further taps do not queue it again.
    var saving by remember { mutableStateOf(false) }

    // Reparsed from the text on every recomposition; null when the kilometres do not parse.
    val km = CampInput.parseKilometres(kilometres.value)
    // The rate comes from the selected category for the chosen date. It is null when no category
    // matches the selected id, or when the category returns none for that date.
    val rate = camp.mileageCategories.firstOrNull { it.id == categoryId.value }?.perKmCentsOn(date.value)
    // The total exists only when both kilometres and rate are known; otherwise no total line is
    // shown.
    val total = if (km != null && rate != null) CampInput.mileageCents(km, rate) else null
    // The rate is not checked here, so a claim whose category gives no rate for the date passes
    // validation and is submitted with a null total.
    val problem = when {
        km == null -> Res.string.camp_km_invalid
        route.value.isBlank() -> Res.string.camp_route_required
        categoryId.value == null -> Res.string.camp_mileage_category_required
        else -> null
    }

    Scaffold(
        topBar = { BackBar(stringResource(Res.string.camp_mileage_title), onDone) },
        bottomBar = {
            Button(
                onClick = {
                    submitted = true
                    if (problem == null && !saving) {
                        // Same guard as the receipt form: set before launching, cleared in
                        // `finally`, so repeated taps do not queue the claim twice.
                        saving = true
                        scope.launch {
                            try {
                                submitMileage(total, existing, outbox, camp, onDone, date, kilometres, route, passengers, categoryId, driverId)
                            } finally {
                                saving = false
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(Res.string.camp_save_mileage)) }
        },
    ) { inner ->
        Column(
            Modifier.fillMaxSize().padding(inner).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (fresh.offline) Text(stringResource(Res.string.camp_form_offline), style = MaterialTheme.typography.bodySmall)
            CampDateField(date, camp)
            OutlinedTextField(
                value = kilometres.value,
                onValueChange = { kilometres.value = it },
                label = { Text(stringResource(Res.string.camp_km_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = route.value,
                onValueChange = { route.value = it },
                label = { Text(stringResource(Res.string.camp_route_label)) },
                placeholder = { Text(stringResource(Res.string.camp_route_hint)) },
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = passengers.value,
                onValueChange = { passengers.value = it },
                label = { Text(stringResource(Res.string.camp_passengers_label)) },
                modifier = Modifier.fillMaxWidth(),
            )
            SectionLabel(stringResource(Res.string.camp_mileage_category_pick))
            // Unlike the receipt form, there is no null chip here, since a mileage claim requires
            // a category.
            CampChips(categoryId, camp.mileageCategories.map { it.id to it.name })
            SectionLabel(stringResource(Res.string.camp_driver_label))
            CampChips(driverId, camp.people.map { it.id to it.name })
            // The total is formatted with the same decimal separator used by the receipt amounts.
            if (total != null) {
                Text(stringResource(Res.string.camp_mileage_total, CampInput.formatEuros(total, decimal)))
            }
            if (submitted && problem != null) {
                Text(stringResource(problem), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            // Editing offers discarding the queued claim, under the same delete label the receipt
            // form uses.
            if (existing != null) {
                TextButton(onClick = { scope.launch { discardMileageEdit(outbox, existing, onDone) } }) {
                    Text(stringResource(Res.string.camp_delete_receipt))
                }
            }
        }
    }
}
