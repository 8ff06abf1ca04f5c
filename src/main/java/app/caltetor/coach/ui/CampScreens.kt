/*
 * Shows the coach's camps and, for one camp, the entries still waiting in the phone's outbox
 * beside the receipts already recorded by the server. The list screen loads the camps from a
 * directory and counts, for each camp, how many outbox items carry its id. The camp screen
 * combines three flows from the outbox (queued items, the one being sent, the sent value) with a
 * server read of recorded receipts. It re-reads those receipts whenever the camp, the sent value,
 * a resend tap or the number of refused items changes. The card, badge and formatting helpers
 * further down turn the entry, receipt and refusal fields into text and colours.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CampApi
import app.caltetor.coach.data.CampDirectory
import app.caltetor.coach.data.CampEntry
import app.caltetor.coach.data.CampInput
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CampReceiptDto
import app.caltetor.coach.data.CampRefusal
import app.caltetor.coach.data.CoachCampDto
import app.caltetor.coach.resources.*
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.network.ApiException

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The camp screens: [CampListScreen] lists the camps, [CampScreen] shows one camp's queued and recorded receipts.
 */

@Composable
internal fun CampListScreen(
    directory: CampDirectory,
    outbox: CampOutbox,
    onBack: () -> Unit,
    onOpen: (CoachCampDto) -> Unit,
) {
    // Collected once for the whole list, so each card's waiting count updates as soon as the
    // outbox changes, without reloading the camps.
    val queued by outbox.items.collectAsState()

    Scaffold(topBar = { BackBar(stringResource(Res.string.camp_receipts_title), onBack) }) { inner ->
        Column(Modifier.fillMaxSize().padding(inner)) {
            // The suspend lambda is remembered per directory, so rememberLoad gets the same
            // instance across recompositions; a new one is made only when the directory changes.
            val load = remember(directory) { suspend { directory.load() } }
            val loadable = rememberLoad(load = load)
            // The Loadable value is bound to a local so the Error and Ready branches can
            // smart-cast it and read its message, retry and value.
            when (val current = loadable) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(current.message, current.retry)
                is Loadable.Ready -> {
                    val data = current.value
                    // An offline result still carries camps: the note goes above the list or the
                    // empty box, not in place of them.
                    if (data.offline) Note(stringResource(Res.string.camp_list_offline))
                    if (data.camps.isEmpty()) {
                        EmptyBox(stringResource(Res.string.camp_list_empty))
                    } else {
                        CardList {
                            // Keying by camp id keeps each card's state attached to its camp when
                            // the list is reordered. The waiting count scans every queued item for
                            // each camp.
                            items(data.camps, key = { it.id }) { open ->
                                val waiting = queued.count { it.campId == open.id }
                                CampCard(camp = open, queued = waiting, onClick = { onOpen(open) })
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One camp: its name, organization and location, its dates, and how many entries wait for it on this phone. */
@Composable
internal fun CampCard(camp: CoachCampDto, queued: Int, onClick: () -> Unit) {
    // The 48 dp minimum height keeps the tappable card at least one touch target tall, even when
    // the texts are short.
    CoachCard(modifier = Modifier.heightIn(min = 48.dp), onClick = onClick) {
        Text(camp.name, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        // Null parts are dropped before joining; a camp with neither organization nor location
        // joins to an empty string, and Meta draws nothing for it.
        Meta(listOfNotNull(camp.organizationName, camp.location).joinToString(" · "))
        // Both ends of the camp go through campDate, so a yyyy-mm-dd pair is shown as dd.mm.yyyy.
        Meta(stringResource(Res.string.camp_dates, campDate(camp.startsOn), campDate(camp.endsOn)))
        // Zero waiting entries shows no line at all. The count is passed twice: once to choose the
        // plural form and once as the number in the text.
        if (queued > 0) {
            Text(
                pluralStringResource(Res.plurals.camp_queued_count, queued, queued),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * The screen for one camp: a top bar with a resend button, a bottom bar with the add actions, and
 * either the book (queued plus recorded) or the files tab. It refreshes the camp once per id and
 * reads the recorded receipts from the api. Queued items come from the outbox filtered to this
 * camp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CampScreen(
    api: CampApi,
    directory: CampDirectory,
    outbox: CampOutbox,
    camp: CoachCampDto,
    onFresh: (CoachCampDto) -> Unit,
    onBack: () -> Unit,
    onAddReceipt: () -> Unit,
    onMileage: () -> Unit,
    onEdit: (CampOutboxItem) -> Unit,
    /** Content of the files tab; without it the camp shows only its book and no tabs. */
    filesTab: (@Composable (Modifier) -> Unit)? = null,
) {
    // Clicks launch the outbox retry in this scope, so a retry still running is cancelled when the
    // screen leaves the composition.
    val scope = rememberCoroutineScope()
    // Which page of the camp is in front: the book (0) or the files tab (1), kept per camp.
    var tab by rememberSaveable(camp.id) { mutableIntStateOf(0) }
    // Bumped by the resend buttons so the recorded receipts are read again.
    var attempt by remember { mutableIntStateOf(0) }
    // The three outbox flows drive the screen: queued gives the rows, sending marks the one row in
    // flight, and accepted is a key of the receipts read below.
    val queued by outbox.items.collectAsState()
    val sending by outbox.sending.collectAsState()
    val accepted by outbox.sent.collectAsState()

    // Only this camp's items are kept, and the outbox order is reversed, so the item last in that
    // list is shown first.
    val mine = queued.filter { it.campId == camp.id }.reversed()
    // Used as an effect key: when an item gains or loses a refusal, the count changes and the
    // recorded receipts are read again.
    val refused = mine.count { it.refusal != null }

    // Null until the recorded receipts have been read.
    var receipts by remember { mutableStateOf<List<CampReceiptDto>?>(null) }
    // The failure of the last read, shown above whatever list is at hand.
    var failure by remember { mutableStateOf<Throwable?>(null) }
    // Lets the refresh call the latest callback without relaunching.
    val onFreshCamp by rememberUpdatedState(onFresh)
    // Keyed on the id alone, so the refresh runs once per camp. A fresh camp passed back through
    // onFresh with the same id does not start it again.
    LaunchedEffect(camp.id) {
        val fresh = directory.refresh(camp)
        // An offline result is ignored, so the camp already shown is not replaced by data the
        // directory could not get from the server.
        if (!fresh.offline) {
            onFreshCamp(fresh.camp)
        }
    }

    // Read the recorded receipts again when the camp, the sent count, a resend or the number of refused entries changes.
    LaunchedEffect(camp.id, accepted, attempt, refused) {
        // Only the error is cleared before reading. The previous receipts stay on screen while the
        // read runs, and they stay after a failed read, which then shows the stale note.
        failure = null
        try {
            receipts = api.receipts(camp.id)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            println("caltetor: camp receipts not read: $error")
            failure = error
        }
    }

    // The book and its action bar are shown unless the files tab is in front.
    val onBook = filesTab == null || tab == 0

    // The bottom bar and the content both depend on onBook, so switching to the files tab hides
    // the add buttons together with the book.
    Scaffold(
        topBar = {
            BackBar(camp.name, onBack) {
                // Resend what waits in the outbox and read the book again.
                IconButton(
                    onClick = {
                        attempt += 1
                        scope.launch { retryCampOutbox(outbox) }
                    },
                ) {
                    Icon(
                        Icons.Outlined.Sync,
                        contentDescription = stringResource(Res.string.camp_refresh),
                    )
                }
            }
        },
        bottomBar = {
            if (onBook) {
                // tonalElevation 0 keeps the bar the plain surface colour.
                Surface(color = MaterialTheme.colorScheme.surface, tonalElevation = 0.dp) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // With the mileage button shown, both buttons take weight 1 and split the
                        // row evenly; without it, the add button fills the whole row.
                        Button(
                            onClick = onAddReceipt,
                            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                        ) { Text(stringResource(Res.string.camp_add_receipt)) }
                        // Mileage can be added only for a camp that offers mileage categories; an
                        // empty list hides the button.
                        if (camp.mileageCategories.isNotEmpty()) {
                            OutlinedButton(
                                onClick = onMileage,
                                modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                            ) { Text(stringResource(Res.string.camp_mileage)) }
                        }
                    }
                }
            }
        },
    ) { inner ->
        Column(Modifier.fillMaxSize().padding(inner)) {
            // The tab row appears only when a files tab is given. Without one, tab is never read
            // for layout, because onBook is already true.
            if (filesTab != null) {
                PrimaryTabRow(
                    selectedTabIndex = tab,
                ) {
                    Tab(
                        selected = tab == 0,
                        onClick = { tab = 0 },
                        modifier = Modifier.heightIn(min = 48.dp),
                        text = { Text(stringResource(Res.string.camp_tab_receipts)) },
                    )
                    Tab(
                        selected = tab == 1,
                        onClick = { tab = 1 },
                        modifier = Modifier.heightIn(min = 48.dp),
                        text = { Text(stringResource(Res.string.camp_tab_files)) },
                    )
                }
            }
            // Both branches get weight 1, so the files content or the book fills whatever height
            // the tab row leaves.
            if (!onBook) filesTab?.invoke(Modifier.weight(1f))
            else LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The queued section and its header appear only when this camp has waiting items.
                if (mine.isNotEmpty()) item(key = "queued-header") {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            SectionLabel(stringResource(Res.string.camp_section_queued))
                        }
                        // Send now is offered only if at least one item has no refusal; a list in
                        // which every item is refused shows the header without the button.
                        if (mine.any { it.refusal == null }) {
                            TextButton(
                                onClick = {
                                    attempt += 1
                                    scope.launch { retryCampOutbox(outbox) }
                                },
                                modifier = Modifier.heightIn(min = 48.dp),
                            ) { Text(stringResource(Res.string.camp_send_now)) }
                        }
                    }
                }
                // The "q-" and "r-" prefixes keep queued and recorded keys apart in the one
                // LazyColumn, where every key must be unique, even if a clientRef equals a receipt
                // id.
                items(mine, key = { "q-${it.clientRef}" }) { entry ->
                    QueuedCard(
                        camp = camp,
                        item = entry,
                        sending = entry.clientRef == sending,
                        onClick = { onEdit(entry) },
                    )
                }

                item(key = "recorded-header") {
                    SectionLabel(stringResource(Res.string.camp_section_recorded))
                }
                // Copied to a local so the null checks below smart-cast it; the delegated state
                // property itself cannot be smart-cast.
                val book = receipts
                when {
                    // Three cases: nothing read and no error means loading; nothing read but an
                    // error shows only the error; a list, even an old one, is shown with a stale
                    // note above it if the last read failed.
                    book == null && failure == null -> item(key = "loading") { LoadingBox() }
                    book == null -> item(key = "error") {
                        Note(recordedErrorText(failure))
                    }
                    else -> {
                        if (failure != null) item(key = "stale") {
                            Note(recordedErrorText(failure))
                        }
                        // The empty box needs both lists empty; a camp with only queued items
                        // shows no empty text under the recorded header.
                        if (book.isEmpty() && mine.isEmpty()) item(key = "empty") {
                            EmptyBox(stringResource(Res.string.camp_receipts_empty))
                        }
                        items(book, key = { "r-${it.id}" }) { receipt -> RecordedCard(receipt) }
                    }
                }
            }
        }
    }
}

/** Why the recorded receipts could not be read; only an HTTP answer carries a status. */
@Composable
private fun recordedErrorText(e: Throwable?): String = when (e) {
    is ApiException.Http -> stringResource(Res.string.camp_receipts_unavailable, "HTTP ${e.status}")
    else -> stringResource(Res.string.camp_receipts_offline)
}

/** One entry waiting in the outbox, with its sending, refused or waiting state. */
@Composable
internal fun QueuedCard(camp: CoachCampDto, item: CampOutboxItem, sending: Boolean, onClick: () -> Unit) {
    // A refused item gets the danger-coloured card. While it is being sent the click is removed,
    // so the entry cannot be opened for editing mid-send.
    val refusal = item.refusal
    StatusCardOrPlain(
        color = if (refusal != null) CaltetorStatus.colors.danger else null,
        onClick = if (sending) null else onClick,
    ) {
        val entry = item.entry
        HeaderLine(
            title = when (entry) {
                is CampEntry.Mileage -> "${stringResource(Res.string.camp_mileage)}: ${entry.route}"
                is CampEntry.Receipt -> entry.description
            },
            amountCents = when (entry) {
                is CampEntry.Mileage -> entry.amountCents
                is CampEntry.Receipt -> entry.amountCents
            },
        )
        Meta(
            listOf(
                campDate(entry.date),
                categoryName(camp, entry),
                paidWithLabel(
                    paidWith = when (entry) {
                        is CampEntry.Mileage -> "own"
                        is CampEntry.Receipt -> entry.paidWith
                    },
                    payer = camp.people.find {
                        // The payer id comes from the driver for mileage and from the payer for a
                        // receipt; an id not in camp.people leaves the payer null.
                        it.id == when (entry) {
                            is CampEntry.Mileage -> entry.driverId
                            is CampEntry.Receipt -> entry.payerId
                        }
                    }?.name,
                ),
            ).joinToString(" · "),
        )
        // Sending is checked first, so an item that is refused but being resent shows the sending
        // badge, not the refusal.
        when {
            sending -> StateBadge(stringResource(Res.string.camp_state_sending), MaterialTheme.colorScheme.primary)
            refusal != null -> {
                val danger = CaltetorStatus.colors.danger
                StateBadge(stringResource(Res.string.camp_state_refused), danger)
                Text(refusalText(refusal), color = danger, style = MaterialTheme.typography.bodySmall)
                Meta(stringResource(Res.string.camp_tap_to_correct))
            }
            else -> StateBadge(stringResource(Res.string.camp_state_waiting), MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * A receipt the server has recorded: its text, amount, date, category, who paid and its booking
 * state.
 */
@Composable
internal fun RecordedCard(receipt: CampReceiptDto) {
    CoachCard {
        // A null or blank description is shown as "-", so the title line is never empty.
        HeaderLine(title = receipt.description.orEmpty().ifBlank { "-" }, amountCents = receipt.amountCents)
        Meta(
            listOf(
                campDate(receipt.date),
                receipt.category?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.camp_no_category),
                paidWithLabel(receipt.paidWith ?: "own", receipt.paidBy),
            ).joinToString(" · "),
        )
        val (label, color) = recordedState(receipt.state)
        StateBadge(label, color)
    }
}

/** The title takes the free width, up to two lines; the amount, if any, sits at the end. */
@Composable
private fun HeaderLine(title: String, amountCents: Long?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // A null amount leaves the title alone in the row, taking the full width.
        if (amountCents != null) Text(
            money(amountCents),
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun StatusCardOrPlain(color: Color?, onClick: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    // Both card kinds get the same 48 dp minimum height; only the colour decides which card is
    // used.
    if (color != null) StatusCard(color = color, modifier = Modifier.heightIn(min = 48.dp), onClick = onClick, content = content)
    else CoachCard(modifier = Modifier.heightIn(min = 48.dp), onClick = onClick, content = content)
}

@Composable
private fun StateBadge(label: String, color: Color) {
    // The badge is an outline only: transparent fill and a 1 dp border in the state colour at 60
    // percent alpha, with the label in the full colour.
    Surface(shape = RoundedCornerShape(6.dp), color = Color.Transparent, border = BorderStroke(1.dp, color.copy(alpha = 0.6f))) {
        Text(label, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = color, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
private fun recordedState(state: String): Pair<String, Color> {
    val colors = CaltetorStatus.colors
    val neutral = MaterialTheme.colorScheme.onSurfaceVariant
    // An unknown state is shown as it arrived.
    return when (state) {
        "booked" -> stringResource(Res.string.camp_state_booked) to colors.success
        "paid" -> stringResource(Res.string.camp_state_paid) to colors.success
        "collected" -> stringResource(Res.string.camp_state_collected) to neutral
        "approved" -> stringResource(Res.string.camp_state_approved) to colors.success
        "in_review" -> stringResource(Res.string.camp_state_in_review) to colors.warning
        "rejected" -> stringResource(Res.string.camp_state_rejected) to colors.danger
        else -> state to neutral
    }
}

/** The camp's name for the entry's category, or a placeholder when there is none. */
@Composable
private fun categoryName(camp: CoachCampDto, entry: CampEntry): String {
    // Both entry kinds carry a categoryId, which is matched against the camp's categories.
    val id = when (entry) {
        is CampEntry.Mileage -> entry.categoryId
        is CampEntry.Receipt -> entry.categoryId
    }
    // An id that matches no category of this camp gives the no-category text, the same as an entry
    // without one.
    return camp.categories.find { it.id == id }?.name ?: stringResource(Res.string.camp_no_category)
}

/** How an entry was paid: club card, cash, or by the named payer, else out of the coach's own pocket. */
@Composable
fun paidWithLabel(paidWith: String, payer: String?): String = when {
    // The club card and cash are checked before the payer, so a named payer shows only for other
    // values; for example "own" with payer X reads as paid by X.
    paidWith == "club_card" -> stringResource(Res.string.camp_paid_club_card)
    paidWith == "cash" -> stringResource(Res.string.camp_paid_cash)
    payer != null -> stringResource(Res.string.camp_paid_by, payer)
    else -> stringResource(Res.string.camp_paid_own)
}

/** An ISO date as day.month.year; anything not of that shape is returned unchanged. */
fun campDate(iso: String): String {
    // Only the first ten characters are split, so a timestamp such as yyyy-mm-ddThh:mm is reduced
    // to its date. Only the count of parts is checked: anything with exactly two dashes there is
    // reordered, whatever it holds.
    val parts = iso.take(10).split("-")
    return if (parts.size == 3) "${parts[2]}.${parts[1]}.${parts[0]}" else iso
}

/**
 * The coach-facing text for a refusal code; an unknown code is shown with the code itself.
 */
@Composable
fun refusalText(refusal: CampRefusal): String = when (refusal.code) {
    "client_ref_required" -> stringResource(Res.string.camp_err_client_ref_required)
    "invalid" -> stringResource(Res.string.camp_err_invalid)
    "forbidden" -> stringResource(Res.string.camp_err_forbidden)
    "not_found" -> stringResource(Res.string.camp_err_not_found)
    "no_mileage_rate" -> stringResource(Res.string.camp_err_no_mileage_rate)
    "invalid_category" -> stringResource(Res.string.camp_err_invalid_category)
    "invalid_kilometres" -> stringResource(Res.string.camp_err_invalid_kilometres)
    "not_a_mileage_category" -> stringResource(Res.string.camp_err_not_a_mileage_category)
    "description_required" -> stringResource(Res.string.camp_err_description_required)
    "invalid_date" -> stringResource(Res.string.camp_err_invalid_date)
    "date_in_future" -> stringResource(Res.string.camp_err_date_in_future)
    "date_outside_camp" -> stringResource(Res.string.camp_err_date_outside_camp)
    "period_closed" -> stringResource(Res.string.camp_err_period_closed)
    "invalid_amount" -> stringResource(Res.string.camp_err_invalid_amount)
    "no_expense_category" -> stringResource(Res.string.camp_err_no_expense_category)
    "invalid_card" -> stringResource(Res.string.camp_err_invalid_card)
    "missing_account" -> stringResource(Res.string.camp_err_missing_account)
    "receipt_required" -> stringResource(Res.string.camp_err_receipt_required)
    "invalid_payer" -> stringResource(Res.string.camp_err_invalid_payer)
    "payer_required" -> stringResource(Res.string.camp_err_payer_required)
    "receipt_file_missing" -> stringResource(Res.string.camp_err_receipt_file_missing)
    "cash_box_closed" -> stringResource(Res.string.camp_err_cash_box_closed)
    "not_in_camp" -> stringResource(Res.string.camp_err_not_in_camp)
    "no_cash_box" -> stringResource(Res.string.camp_err_no_cash_box)
    "cash_box_short" -> stringResource(Res.string.camp_err_cash_box_short)
    else -> stringResource(Res.string.camp_err_other, refusal.code)
}

/**
 * Cents, in the coach's own decimal separator.
 *
 * The group separator is the other of comma and period, so the two never meet.
 */
@Composable
fun money(cents: Long): String {
    // The separator comes from the string resources; a comma there gives a period for grouping,
    // and any other character gives a comma.
    val decimal = stringResource(Res.string.camp_decimal_separator).first()
    val grouping = if (decimal == ',') '.' else ','
    val amount = CampInput.formatEuros(cents, decimalSeparator = decimal, groupSeparator = grouping)
    // The formatted number is then placed into the amount resource, which adds whatever surrounds
    // the number in the coach's language.
    return stringResource(Res.string.camp_amount, amount)
}

@Composable
private fun Meta(text: String) {
    // Blank text draws nothing, so empty meta lines take no space in the cards.
    if (text.isNotBlank()) Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

/**
 * A full-width hint line, used for offline notes and for failed reads of the recorded receipts.
 */
@Composable
fun Note(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The title is cut to one line with an ellipsis. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    // The back icon has no content description. The actions slot defaults to empty, so a bar
    // without actions shows only the title and the back arrow.
    TopAppBar(
        title = { Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        actions = { actions() },
    )
}
