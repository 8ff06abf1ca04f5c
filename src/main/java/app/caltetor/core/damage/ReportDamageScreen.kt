/*
 * Renders the damage report form for a ReportDraft that the caller owns. Every input writes
 * straight into the draft or into one of its DamageDraft entries, and the screen keeps only view
 * state: the photo target, each card's search text and mode, and the now/earlier choice. One photo
 * picker serves all damage cards, so a card records itself as the target before it launches the
 * picker, and the picker callback adds the photos to that card. WhenSection stamps the incident
 * time from the system clock. The submit button calls draft.gaps() each time it recomposes, so it
 * turns on once nothing is missing and no send is running.
 */
package app.caltetor.core.damage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_anyone_hurt
import app.caltetor.core.design.resources.damage_cause
import app.caltetor.core.design.resources.damage_out_of_service
import app.caltetor.core.design.resources.damage_part
import app.caltetor.core.design.resources.damage_photos_count
import app.caltetor.core.design.resources.damage_report
import app.caltetor.core.design.resources.damage_severity
import app.caltetor.core.design.resources.damage_third_party
import app.caltetor.proto.v1.bths.ReportableItem
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource

/**
 * The report form: one card per damaged item (item, part, severity, out of service, description,
 * photos), then the cause, the time and the place of the incident. [onSubmit] is offered once the
 * draft has no gaps.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ReportDamageScreen(
    draft: ReportDraft,
    items: List<ReportableItem>,
    sending: Boolean,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    // Passed to FocusClearingTapHandler, which the list installs as its pointerInput handler keyed
    // on Unit, so the handler is set up once for as long as the list stays composed.
    val focusManager = LocalFocusManager.current
    // The damage whose photo button was pressed last gets the picked photos.
    var photoTarget by remember { mutableStateOf<DamageDraft?>(null) }
    val picker = rememberDamagePhotoPicker { photos ->
        val target = photoTarget ?: return@rememberDamagePhotoPicker
        // Caps the result at the target's free slots, which take reads once: with photosLeft 2 and
        // five photos picked, only the first two are added, each under a fresh Uuid7 id, and the
        // rest are dropped without notice.
        photos.take(target.photosLeft).forEach { target.photos += LocalPhoto(Uuid7.next(), it) }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.damage_report)) },
                navigationIcon = { IconButton(onClick = onBack, content = reportBackIcon) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).pointerInput(Unit, FocusClearingTapHandler(focusManager)),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keying by damage id keeps each card's remembered search text and choosing flag with
            // its own damage when another card is added or removed. A card is removable only while
            // there are at least two and its damage is not existing. Both photo callbacks set
            // photoTarget before starting the picker, and the camera callback is null when the
            // picker has no takePhoto.
            items(draft.damages, key = { it.id }) { damage ->
                DamageForm(
                    damage = damage,
                    items = items,
                    removable = draft.damages.size > 1 && !damage.existing,
                    onRemove = { draft.damages.remove(damage) },
                    onTakePhoto = picker.takePhoto?.let { take -> { photoTarget = damage; take() } },
                    onPickPhotos = { photoTarget = damage; picker.pickPhotos(damage.photosLeft) },
                    pickerBusy = picker.busy.value,
                )
            }
            // Adds a damage through the draft; nothing here limits how many cards can be added.
            item { OutlinedButton(onClick = { draft.addDamage() }, content = addItemLabel) }
            item {
                Text(stringResource(Res.string.damage_cause), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Cause chips select one cause at a time: a tap replaces draft.cause, and
                    // tapping the selected chip again keeps it selected, so a cause once chosen
                    // cannot be cleared here.
                    for (cause in DamageCatalog.causes) {
                        FilterChip(selected = draft.cause == cause, onClick = { draft.cause = cause }, label = { Text(causeLabel(cause)) })
                    }
                }
            }
            // On first composition of a new draft, WhenSection stamps the current date and time
            // before the user touches anything.
            item { WhenSection(draft) }
            item {
                OutlinedTextField(draft.location, { draft.location = it }, Modifier.fillMaxWidth(), label = locationLabel, singleLine = true)
            }
            item {
                OutlinedTextField(draft.whatHappened, { draft.whatHappened = it }, Modifier.fillMaxWidth(), label = whatHappenedLabel, minLines = 3)
            }
            item { CheckLine(stringResource(Res.string.damage_anyone_hurt), draft.anyoneHurt) { draft.anyoneHurt = it } }
            // The details field shows only while thirdParty is on; turning it off hides the field
            // but leaves thirdPartyDetails in the draft.
            item {
                CheckLine(stringResource(Res.string.damage_third_party), draft.thirdParty) { draft.thirdParty = it }
                if (draft.thirdParty) {
                    OutlinedTextField(draft.thirdPartyDetails, { draft.thirdPartyDetails = it }, Modifier.fillMaxWidth(), label = thirdPartyDetailsLabel)
                }
            }
            item {
                // Enabled only when no send is in flight and draft.gaps() is empty; gaps() is
                // called again whenever this button recomposes.
                Button(
                    onClick = onSubmit,
                    enabled = !sending && draft.gaps().isEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    content = reportLabel,
                )
            }
        }
    }
}

/**
 * Edits its DamageDraft in place; search and choosing are local to the card, and remember keeps
 * them across recompositions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DamageForm(
    damage: DamageDraft,
    items: List<ReportableItem>,
    removable: Boolean,
    onRemove: () -> Unit,
    onTakePhoto: (() -> Unit)?,
    onPickPhotos: () -> Unit,
    pickerBusy: Boolean,
) {
    var search by remember { mutableStateOf("") }
    // Starts in search mode only when the damage has no item yet; remember reads the start value
    // once, so a later change to damage.item does not reopen the search.
    var choosing by remember { mutableStateOf(damage.item == null) }
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            val item = damage.item
            // The chosen item is shown read-only unless the user asked to change it; with no item
            // the search is always shown.
            if (item != null && !choosing) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(item.name, style = MaterialTheme.typography.titleSmall)
                        Text(typeLabel(item.equipment_type), style = MaterialTheme.typography.bodySmall)
                    }
                    // Existing damages keep their item: they get no change button, and the screen
                    // also makes them non-removable.
                    if (!damage.existing) TextButton(onClick = { choosing = true }, content = itemChangeLabel)
                }
            } else {
                OutlinedTextField(search, { search = it }, Modifier.fillMaxWidth(), label = itemSearchLabel, singleLine = true)
                val term = search.trim()
                // Matches the trimmed term anywhere in the name, ignoring case, and lists at most
                // the first 8 hits in the order of items; a blank search lists the first 8 items.
                // For example "  Bow " matches "Longbow".
                items.filter { term.isEmpty() || it.name.contains(term, ignoreCase = true) }.take(8).forEach { candidate ->
                    TextButton(onClick = { damage.choose(candidate); choosing = false }) { Text(candidate.name) }
                }
            }
            if (removable) TextButton(onClick = onRemove, content = itemRemoveLabel)
            // Everything below needs the chosen item's equipment type, so with no item the column
            // ends here and the part, severity, description and photo controls are not shown.
            val type = damage.item?.equipment_type ?: return@Column
            Text(stringResource(Res.string.damage_part), style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The part chips come from the catalogue for this equipment type, so choosing
                // another item can offer a different set.
                for (part in DamageCatalog.parts(type)) {
                    FilterChip(selected = damage.part == part, onClick = { damage.part = part }, label = { Text(partLabel(part)) })
                }
            }
            Text(stringResource(Res.string.damage_severity), style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (severity in DamageCatalog.severities) {
                    FilterChip(selected = damage.severity == severity, onClick = { damage.severity = severity }, label = { Text(severityLabel(severity)) })
                }
            }
            // The switch appears only when the damage allows it; hiding the switch does not reset
            // outOfService.
            if (damage.canTakeOutOfService) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(Res.string.damage_out_of_service), Modifier.weight(1f))
                    Switch(checked = damage.outOfService, onCheckedChange = { damage.outOfService = it })
                }
            }
            OutlinedTextField(damage.description, { damage.description = it }, Modifier.fillMaxWidth(), label = descriptionTitle, minLines = 2)
            if (damage.photos.isNotEmpty()) {
                Text(stringResource(Res.string.damage_photos_count, damage.photos.size))
                FlowRow {
                    // Loops over a copy of the photo list and gives each photo one remove button;
                    // the count line above reads the same list's size.
                    for (photo in damage.photos.toList()) {
                        IconButton(onClick = { damage.photos.remove(photo) }, content = photoRemoveIcon)
                    }
                }
            }
            // The photo buttons disappear once no slots are left and are disabled while the picker
            // is busy; the camera button appears only when the screen passed a take-photo
            // callback.
            if (damage.photosLeft > 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    onTakePhoto?.let { OutlinedButton(onClick = it, enabled = !pickerBusy, content = reportTakePhotoLabel) }
                    OutlinedButton(onClick = onPickPhotos, enabled = !pickerBusy, content = choosePhotosLabel)
                }
            }
        }
    }
}

/** Now, or an earlier day stepped with the chevrons and a time typed in. */
@Composable
private fun WhenSection(draft: ReportDraft) {
    // Read on every recomposition, so now and nowTime follow the clock. A value already stored in
    // the draft changes only when setNow runs or the user edits it.
    val zone = TimeZone.currentSystemDefault()
    val now = Clock.System.now().toLocalDateTime(zone)
    // Zero-padded 24-hour HH:mm, for example 9:05 becomes "09:05"; setNow writes this format into
    // occurredTime.
    val nowTime = "${now.hour.toString().padStart(2, '0')}:${now.minute.toString().padStart(2, '0')}"
    // An edited report starts in earlier mode, so its stored date and time stay visible, and a new
    // one starts on now. Because the value is remembered, a later change to draft.editing has no
    // effect.
    var earlier by remember { mutableStateOf(draft.editing) }
    // Sets date and time together and sets timeChanged, as every other edit in this section does.
    fun setNow() {
        draft.occurredDate = now.date
        draft.occurredTime = nowTime
        draft.timeChanged = true
    }
    // Runs once per draft instance and stamps now only when now mode is active and no date is
    // stored yet, so an edited or already stamped draft keeps its time.
    LaunchedEffect(draft) { if (!earlier && draft.occurredDate == null) setNow() }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Choosing now restamps the current time on every tap; choosing earlier keeps whatever
            // is stored.
            RadioButton(selected = !earlier, onClick = { earlier = false; setNow() })
            whenNowLabel()
            RadioButton(selected = earlier, onClick = { earlier = true })
            whenEarlierLabel()
        }
        if (earlier) {
            // Shows today when no date is stored yet; the first chevron tap then writes a date
            // into the draft.
            val date = draft.occurredDate ?: now.date
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Steps back one day; there is no lower bound.
                TextButton(onClick = { draft.occurredDate = date.minus(DatePeriod(days = 1)); draft.timeChanged = true }, content = previousChevron)
                Text(dateLabel(date))
                // Forward steps stop at today: the button is enabled only while the date is before
                // today, so from yesterday one tap reaches today and the button then turns off.
                TextButton(
                    onClick = { draft.occurredDate = date.plus(DatePeriod(days = 1)); draft.timeChanged = true },
                    enabled = date < now.date,
                    content = nextChevron,
                )
            }
            // The time is free text; every edit sets timeChanged, and the field shows as an error
            // while draft.gaps() contains DraftGap.Time.
            OutlinedTextField(
                draft.occurredTime,
                { draft.occurredTime = it; draft.timeChanged = true },
                label = timeLabel,
                singleLine = true,
                isError = DraftGap.Time in draft.gaps(),
            )
        }
    }
}

/**
 * Only the checkbox toggles; the text beside it is plain and takes no taps.
 */
@Composable
private fun CheckLine(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(text)
    }
}
