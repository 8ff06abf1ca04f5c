/*
 * Renders the video library and, in coach mode, the local upload queue and the flow for sending a
 * new video. VideoListScreen loads the list with api.list() inside an effect keyed on a tick
 * counter and on the uploads' finished count, so a refresh, a return to the foreground or a
 * finished upload each trigger a new fetch. The loaded upload_clubs decide coach mode. A recorded
 * or picked LocalVideo opens SendDialog: Send passes it to enqueueVideo, Discard deletes the local
 * file, and both clear the picked state and call onRecordedHandled. QueuedRow and MobileDataRow
 * read their state from VideoUploads flows, and the small shared composables and formatters keep
 * cards and labels consistent.
 */
package app.caltetor.core.video

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.core.campfiles.UploadNetwork
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.video_copying
import app.caltetor.core.design.resources.video_decimal
import app.caltetor.core.design.resources.video_empty_athlete
import app.caltetor.core.design.resources.video_empty_coach
import app.caltetor.core.design.resources.video_list_title
import app.caltetor.core.design.resources.video_load_failed
import app.caltetor.core.design.resources.video_mobile_data
import app.caltetor.core.design.resources.video_mobile_data_hint
import app.caltetor.core.design.resources.video_refused_file
import app.caltetor.core.design.resources.video_refused_other
import app.caltetor.core.design.resources.video_refused_quota
import app.caltetor.core.design.resources.video_send_club
import app.caltetor.core.design.resources.video_send_note
import app.caltetor.core.design.resources.video_state_offline
import app.caltetor.core.design.resources.video_state_uploading
import app.caltetor.core.design.resources.video_state_waiting
import app.caltetor.core.design.resources.video_state_waiting_wifi
import app.caltetor.core.design.resources.video_status_failed
import app.caltetor.core.design.resources.video_status_processing
import app.caltetor.core.design.resources.video_status_uploading
import app.caltetor.core.design.resources.video_time_app
import app.caltetor.core.design.resources.video_time_file
import app.caltetor.core.design.resources.video_time_unknown
import app.caltetor.core.domain.DateFormats
import app.caltetor.proto.v1.video.VideoClub
import app.caltetor.proto.v1.video.VideoList
import app.caltetor.proto.v1.video.VideoSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource

/**
 * Video list. Used in two modes:
 *
 * - Athlete: library only; no buttons, no upload. Own message in the empty
 *   state.
 * - Coach (uploads, files and at least one upload club): pinned bottom bar
 *   (record + file) and queued uploads with mobile-data switch at top; title +
 *   club dialog after recording/file pick; per-item retry + discard.
 *
 * @param recorded a video recorded elsewhere; shown in the send dialog directly.
 * @param onRecord null = no record button; the picker still works.
 * @param onBack provided -> we own the TopAppBar (own-tab use). null -> content
 *        only, caller wraps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoListScreen(
    api: VideoApi,
    onOpen: (String) -> Unit,
    modifier: Modifier = Modifier,
    uploads: VideoUploads? = null,
    files: VideoFiles? = null,
    recorded: LocalVideo? = null,
    onRecordedHandled: () -> Unit = {},
    onRecord: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) {
    // Coroutines started here, such as the enqueue launched from the send dialog, belong to this
    // composition and are cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    // Null until the first successful load. A later failed reload does not clear it, so the old
    // list stays visible and the failed message appears only while this is still null.
    var data: VideoList? by remember { mutableStateOf(null) }
    // Set on a failed load and cleared on the next success. It only matters while data is null.
    var failed by remember { mutableStateOf(false) }
    // Reload counter: each increment restarts the load effect. The refresh action,
    // pull-to-refresh, the retry button and a foreground return all bump it.
    var tick by remember { mutableIntStateOf(0) }
    // Set true only by the pull gesture. Every completed load sets it false again, whether the
    // load succeeded or failed.
    var refreshing by remember { mutableStateOf(false) }
    // No uploads -> no queue (constant-empty flow).
    val noQueue = remember { MutableStateFlow(emptyList<QueuedVideo>()) }
    // Queued uploads, read from uploads.items. Without uploads this stays the remembered empty
    // list.
    val queued by (uploads?.items ?: noQueue).collectAsState()
    // Count of finished uploads. Because it is a key of the load effect, each change reloads the
    // library so a completed upload shows up. Without uploads it stays 0.
    val done by (uploads?.finished ?: MutableStateFlow(0))
        .collectAsState()

    // Picked file: set by the picker; cleared by the dialog.
    var picked: LocalVideo? by remember { mutableStateOf(null) }
    // The picker needs both files and uploads. Its callback stores the picked file in picked,
    // which then opens the send dialog.
    val picker = if (files != null && uploads != null) {
        rememberVideoPicker(files) { picked = it }
    } else null
    // An externally recorded video takes precedence over a picked one.
    val pending = recorded ?: picked

    // Changing either key cancels the running load and starts a new one. For example, a pull that
    // moves tick from 0 to 1 drops an in-flight request and fetches again.
    LaunchedEffect(tick, done) {
        try {
            data = api.list()
            failed = false
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this rethrow a load
            // cancelled by a key change would be caught below and wrongly marked as failed.
            throw e
        } catch (e: Exception) {
            // data stays null -> loading vs failed is told apart by the
            // failed flag instead of a fake empty list.
            failed = true
        }
        // A cancelled run never reaches this line, but the run that replaced it resets the flag
        // when it completes.
        refreshing = false
    }
    // Reload when the app returns to the foreground.
    OnForegroundReturn { tick++ }

    // Clubs come from the loaded list, so they are empty until the first successful load.
    val clubs = data?.upload_clubs ?: emptyList()
    // Coach mode, and with it the upload bar and the coach empty text, needs uploads, files and at
    // least one club. Any missing part gives the athlete view.
    val coach = uploads != null && files != null && clubs.isNotEmpty()

    // Copied into a local val so it smart-casts to non-null and the dialog lambdas capture exactly
    // this video.
    val dialogVideo = pending
    // The dialog does not wait for clubs. If the list has not loaded yet, clubs is empty, no club
    // is selected and Send stays disabled until clubs arrive.
    if (dialogVideo != null && uploads != null && files != null) {
        // Both callbacks clear the state right away. The enqueue runs afterwards in the screen
        // scope, so the dialog closes without waiting for it.
        SendDialog(
            video = dialogVideo,
            clubs = clubs,
            onSend = { title, club ->
                scope.launch { enqueueVideo(uploads, dialogVideo, club, title) }
                picked = null
                onRecordedHandled()
            },
            onDiscard = {
                // Discard deletes the local file.
                files.local.delete(dialogVideo.file)
                picked = null
                onRecordedHandled()
            },
        )
    }

    // With onBack the screen owns the top bar and the content insets; without it
    // the caller's scaffold handles them.
    Scaffold(
        modifier = modifier,
        topBar = {
            if (onBack != null) {
                // Shown only in own-tab mode. Its refresh button bumps tick without setting
                // refreshing, so the pull indicator does not appear.
                TopAppBar(
                    title = { Text(stringResource(Res.string.video_list_title)) },
                    navigationIcon = {
                        IconButton(onBack) { BackIcon() }
                    },
                    actions = {
                        IconButton(onClick = { tick++ }) {
                            RefreshIcon()
                        }
                    },
                )
            }
        },
        bottomBar = {
            if (coach) UploadBar(
                onRecord = if (recordingSupported()) onRecord else null,
                picker = picker,
                clearOfSystemBar = onBack != null,
            )
        },
        contentWindowInsets = if (onBack != null) ScaffoldDefaults.contentWindowInsets else WindowInsets(0),
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                refreshing = true
                tick++
            },
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Order from top to bottom: the queue section (if any), then the library in the loaded
            // order.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Queue section only when uploads are wired and something is queued.
                if (uploads != null) {
                    // With an empty queue, the phone hint, the mobile-data switch and the videos
                    // header are all left out.
                    if (queued.isNotEmpty()) {
                        item(key = "phone") { PhoneHint() }
                        item(key = "mobile_data") { MobileDataRow(uploads) }
                        // The "q-" prefix keeps queue keys apart from the fixed item keys and from
                        // the library video ids in the same LazyColumn.
                        items(queued, key = { "q-${it.localId}" }) { item ->
                            QueuedRow(uploads, item)
                        }
                        item(key = "videos") { VideosHeader() }
                    }
                }
                // Null both before the first load and after failed loads that had no earlier
                // success.
                val vs = data?.videos
                if (vs == null) {
                    // Spinner while loading, the failure message with retry after a failed load.
                    if (!failed) item(key = "loading") { LoadingBox() }
                    else item(key = "failed") {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                stringResource(Res.string.video_load_failed),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // Retry only bumps tick. The failure message stays up until a reload
                            // succeeds.
                            TextButton(
                                onClick = { tick++ },
                                modifier = Modifier.heightIn(min = 48.dp),
                            ) { RetryLabel() }
                        }
                    }
                } else if (vs.isEmpty()) {
                    // A successful load with no videos shows a hint chosen by role instead of an
                    // empty list.
                    item(key = "empty") {
                        Note(
                            stringResource(
                                if (coach) Res.string.video_empty_coach
                                else Res.string.video_empty_athlete
                            ),
                        )
                    }
                } else items(vs, key = { it.id }) { video ->
                    VideoRow(video) { onOpen(video.id) }
                }
            }
        }
    }
}

/** Coach action bar: record and pick a file; shows a note while a picked file
 *  is being copied.
 */
@Composable
private fun UploadBar(onRecord: (() -> Unit)?, picker: VideoPicker?, clearOfSystemBar: Boolean) {
    // Busy while the picker is still copying a picked file. A null picker counts as not busy.
    val busy = picker?.busy?.value == true
    Surface(color = MaterialTheme.colorScheme.surface) {
        Column(
            modifier = Modifier.fillMaxWidth()
                // Only clear the navigation bar when this screen owns the system insets.
                .then(if (clearOfSystemBar) Modifier.navigationBarsPadding() else Modifier)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Meta hides blank text, so the copying note shows only when the resource is
            // non-blank.
            if (busy) Meta(stringResource(Res.string.video_copying))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The caller passes null here when recordingSupported() is false, so only the pick
                // button remains.
                if (onRecord != null) {
                    // Both buttons use weight(1f), so one button fills the row and two buttons
                    // split it evenly.
                    Button(
                        onClick = onRecord,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                    ) { RecordLabel() }
                }
                if (picker != null) {
                    // Disabled during a copy, so a second pick cannot start before the first file
                    // is ready.
                    OutlinedButton(
                        onClick = picker.pick,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                        enabled = !busy,
                    ) { PickLabel() }
                }
            }
        }
    }
}

/**
 * Card for one library video. The whole card is the click target and calls onClick, with a minimum
 * touch height of 48dp.
 */
@Composable
internal fun VideoRow(video: VideoSummary, onClick: () -> Unit) {
    // Separator passed to clockText, so the duration uses the same decimal mark as formatBytes.
    val decimal = stringResource(Res.string.video_decimal)
    BorderCard(
        modifier = Modifier.heightIn(min = 48.dp)
            .clickable(
                role = Role.Button,
                onClick = onClick)
    ) {
        Text(
            video.title, fontWeight = FontWeight.SemiBold, maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        // A blank club name is dropped instead of leaving an empty entry between the separators.
        val clubTag = video.club_name.takeIf { it.isNotBlank() }
        // Non-positive durations count as unknown.
        Meta(listOfNotNull(clubTag, startText(video.recorded_at), video.duration_ms.takeIf { it > 0 }?.let { clockText(it, decimal) }).joinToString(" · "))
        // This line is skipped when there are no athletes.
        if (video.athletes.isNotEmpty()) Meta(video.athletes.joinToString(", "))
        // Only the three known non-final statuses get a label. Any other status adds no line.
        statusLabel(video.status)?.let {
            Text(
                it, style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Maps the server status text to a label. Matching is exact, so different casing or an unknown
 * value gives null.
 */
@Composable
private fun statusLabel(status: String): String? = when (status) {
    "uploading" -> stringResource(Res.string.video_status_uploading)
    "processing" -> stringResource(Res.string.video_status_processing)
    "failed" -> stringResource(Res.string.video_status_failed)
    else -> null
}

/** Local date and time ("<date>, HH:MM") of an ISO instant; null when blank or unparsable. */
private fun startText(ts: String): String? {
    // Returns early, so a blank timestamp adds nothing to the meta line.
    if (ts.isBlank()) return null
    // Parse errors become null through runCatching. The instant is shown in the device's current
    // time zone, so the same video can show different times on different devices.
    val local = runCatching { Instant.parse(ts) }.getOrNull()
        ?.toLocalDateTime(TimeZone.currentSystemDefault()) ?: return null
    // Hour and minute are padded to two digits. For example, 9 and 5 give "09:05", placed after
    // the date from DateFormats.date.
    return "${DateFormats.date(local.date)}, ${local.hour.toString().padStart(2, '0')}:${
        local.minute.toString().padStart(2, '0')
    }"
}

/**
 * Card for one queued upload: its title, size and either the refusal reason or the live progress,
 * plus retry and discard buttons.
 */
@Composable
internal fun QueuedRow(uploads: VideoUploads, item: QueuedVideo) {
    val scope = rememberCoroutineScope()
    // Holds the localId of the item currently uploading. It is compared against this row's item
    // below.
    val active by uploads.active.collectAsState()
    val mobile by uploads.mobileData.collectAsState()
    BorderCard {
        // A blank title falls back to the file name.
        Text(
            item.title.ifBlank { item.name },
            fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        // Blank parts (e.g. no organization) are dropped.
        Meta(listOf(item.organizationName, formatBytes(item.size)).filter { s -> s.isNotBlank() }.joinToString(" · "))
        // A non-null refusal means the upload was refused. The error text then replaces the
        // progress bar and state line.
        val fail = item.refusal
        if (fail != null) {
            // An unknown code shows the generic text with the refusal's status number inserted.
            val reason = when (fail.code) {
                "file_missing" -> stringResource(Res.string.video_refused_file)
                "over_quota" -> stringResource(Res.string.video_refused_quota)
                else -> stringResource(Res.string.video_refused_other, fail.status.toString())
            }
            Text(reason, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        } else {
            // Progress is read as a fraction from 0 to 1. The text below multiplies it by 100 and
            // truncates, so 0.427 shows as "42 %".
            LinearProgressIndicator(
                progress = { item.progress },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            )
            // Checked in order: the active upload wins over network state, and no network wins
            // over the metered check. Every other case shows as plain waiting.
            val state = when {
                active == item.localId -> stringResource(Res.string.video_state_uploading, "${(item.progress * 100).toInt()} %")
                // currentNetwork() is called each time the state is computed, not collected as a
                // flow.
                uploads.currentNetwork() == UploadNetwork.None -> stringResource(Res.string.video_state_offline)
                // Metered link without mobile-data opt-in: waiting for Wi-Fi.
                uploads.currentNetwork() == UploadNetwork.Metered && !mobile -> stringResource(Res.string.video_state_waiting_wifi)
                else -> stringResource(Res.string.video_state_waiting)
            }
            Meta(state)
        }
        // Discard is always offered; retry only for refusals other than a missing file.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // A missing file gets no retry button, because only discard can resolve that refusal.
            if (fail != null && fail.code != "file_missing") {
                TextButton(
                    onClick = { scope.launch { uploads.retry(item.localId) } },
                    modifier = Modifier.heightIn(min = 48.dp),
                ) { QueuedActionRetry() }
            }
            // Discard calls cancel for both refused and pending items.
            TextButton(
                onClick = { scope.launch { uploads.cancel(item.localId) } },
                modifier = Modifier.heightIn(min = 48.dp),
            ) { QueuedActionDiscard() }
        }
    }
}

/** Mobile-data opt-in: lets the queue upload over a metered connection. */
@Composable
private fun MobileDataRow(uploads: VideoUploads) {
    val scope = rememberCoroutineScope()
    // The toggle reflects the stored flow value, not a local copy, so every row and the switch
    // share one source.
    val allowed by uploads.mobileData.collectAsState()
    // The whole row is the toggle, with a minimum height of 48dp. The new value goes to
    // setMobileData in a coroutine.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(
                value = allowed,
                role = Role.Switch,
                onValueChange = { scope.launch { uploads.setMobileData(it) } },
            )
            .padding(horizontal = 4.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(Res.string.video_mobile_data),
                style = MaterialTheme.typography.bodyMedium,
            )
            Meta(stringResource(Res.string.video_mobile_data_hint))
        }
        // With onCheckedChange null the row's toggleable is the only click target and
        // accessibility node. The switch follows the mobileData flow, so it flips only once
        // setMobileData has updated it.
        Switch(
            checked = allowed,
            onCheckedChange = null,
        )
    }
}

/** New video -> title (prefilled from the recording time) + club choice on
 *  multiple clubs. Tapping outside does not close it.
 */
@Composable
private fun SendDialog(
    video: LocalVideo,
    clubs: List<VideoClub>,
    onSend: (String, VideoClub) -> Unit,
    onDiscard: () -> Unit,
) {
    // Keyed on the video, so a new video resets the title to its default while recompositions keep
    // the user's edits.
    var title by remember(video) { mutableStateOf(defaultTitle(video)) }
    // Multi-club coaches pick the club; a single club is pre-selected.
    var club by remember(video, clubs) { mutableStateOf(clubs.singleOrNull()) }
    // The empty onDismissRequest means the dialog ends only through Send or Cancel, and the caller
    // clears the video in both.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = { club?.let { onSend(title, it) } },
                enabled = club != null,
            ) { SendLabel() }
        },
        dismissButton = {
            TextButton(onClick = onDiscard) { CancelLabel() }
        },
        title = { SendDialogTitle() },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Input is cut to 200 characters: pasting 250 characters keeps the first 200.
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it.take(200) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { DescriptionLabel() },
                    singleLine = true,
                )
                // Radio choices appear only for two or more clubs. A single club is pre-selected
                // and not shown.
                if (clubs.size > 1) {
                    Text(
                        stringResource(Res.string.video_send_club),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    clubs.forEach { c ->
                        val selected = club?.id == c.id
                        // The row handles selection and the radio has no click of its own, the
                        // same pattern as the mobile-data switch.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .toggleable(
                                    value = selected,
                                    role = Role.RadioButton,
                                    onValueChange = { club = c },
                                ),
                        ) {
                            RadioButton(selected = club?.id == c.id, onClick = null)
                            Text(c.name, modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
                // Where the recording time came from.
                val recordedAt = video.recordedAtMs
                // No time gives the unknown text. A time whose source is "container" counts as
                // from the file. Any other source is attributed to the app.
                val source = when {
                    recordedAt == null -> stringResource(Res.string.video_time_unknown)
                    video.recordedAtSource == "container" -> stringResource(Res.string.video_time_file)
                    else -> stringResource(Res.string.video_time_app)
                }
                Meta(source)
                Meta(stringResource(Res.string.video_send_note))
            }
        },
    )
}

/** Title prefill: recording time formatted as in the list, else the file name
 *  without extension.
 */
private fun defaultTitle(video: LocalVideo): String {
    // Milliseconds are turned into an ISO instant string and sent through startText, so the
    // prefill matches the list's date format. If that returns null, the file name is used instead.
    video.recordedAtMs?.let { startText(Instant.fromEpochMilliseconds(it).toString())?.let { s -> return s } }
    // Only the last extension is removed: "clip.final.mp4" becomes "clip.final", and a name
    // without a dot stays whole.
    return video.name.substringBeforeLast('.')
}

/** Bordered surface card with a padded column. */
@Composable
fun BorderCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier is applied after fillMaxWidth, so it can add to the full-width card
    // (click or height in VideoRow) but not make it narrower than the available width.
    Surface(
        modifier = Modifier.fillMaxWidth().then(modifier),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            content()
        }
    }
}

@Composable
fun SectionLabel(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
    )
}

@Composable
fun Meta(text: String) {
    // Blank text renders nothing, so callers can pass joined parts that may all be empty without
    // leaving a gap.
    if (text.isBlank()) return
    Text(
        text, color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun Note(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
    )
}

@Composable
fun LoadingBox() {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** Decimal size label: GB with one decimal from 1000 MB up, else whole MB;
 *  the decimal separator comes from the string resources.
 */
@Composable
fun formatBytes(bytes: Long): String {
    val dot = stringResource(Res.string.video_decimal)
    // Decimal units (10^6 bytes per MB), not 1024-based.
    val mb = bytes / 1_000_000.0
    // Example: 1_500_000_000 bytes is 1500 MB, which reaches the threshold and shows "1.5 GB" with
    // the resource's separator. 250_000_000 bytes shows "250 MB".
    return if (mb >= 1_000.0) "${formatFixed(mb / 1_000.0, 1, dot)} GB"
    else "${formatFixed(mb, 0, dot)} MB"
}
