/*
 * Shows a coach's team sessions, fetched with a filter that is read from and saved to a
 * SessionFilterStore. Session-create requests still waiting in the local outbox are listed above
 * the fetched sessions. Tapping a fetched session swaps the whole screen for a register view of
 * that session. The register reloads the session and sends attendance, workout-status and
 * change-request actions to handler objects. Those handlers share the register's session state and
 * the outbox. Small function classes turn lists into per-index key and content-type lambdas for
 * the lazy lists, so each list's count, keys and item bodies read the same snapshot.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.CreateSessionRequestDto
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.SessionAttendeeDto
import app.caltetor.coach.data.SessionFilter
import app.caltetor.coach.data.SessionFilterStore
import app.caltetor.coach.data.SessionOptionsDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.csess_absent
import app.caltetor.coach.resources.csess_answer_going
import app.caltetor.coach.resources.csess_answer_none
import app.caltetor.coach.resources.csess_answer_not_going
import app.caltetor.coach.resources.csess_answer_waiting
import app.caltetor.coach.resources.csess_bulk_queued
import app.caltetor.coach.resources.csess_cancelled
import app.caltetor.coach.resources.csess_change_wants_going
import app.caltetor.coach.resources.csess_change_wants_not_going
import app.caltetor.coach.resources.csess_empty
import app.caltetor.coach.resources.csess_excused
import app.caltetor.coach.resources.csess_held
import app.caltetor.coach.resources.csess_late
import app.caltetor.coach.resources.csess_mark_failed
import app.caltetor.coach.resources.csess_no_answer
import app.caltetor.coach.resources.csess_not_shared
import app.caltetor.coach.resources.csess_present
import app.caltetor.coach.resources.csess_register_opens_at_start
import app.caltetor.coach.resources.csess_waiting_list
import app.caltetor.coach.resources.csess_workout_status_done
import app.caltetor.coach.resources.csess_workout_status_injured
import app.caltetor.coach.resources.csess_workout_status_missed
import app.caltetor.coach.resources.csess_workout_status_open
import app.caltetor.coach.resources.csess_workout_status_sick
import app.caltetor.core.design.SystemBack
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** Queues a new team session; it shows as queued until the outbox has sent it. */
internal suspend fun submitSession(outbox: CoachOutbox, request: CreateSessionRequestDto) {
    // The client reference comes from CoachOutbox.newClientRef() on each call and travels in the
    // op together with the unchanged request.
    outbox.enqueue(CoachOp.CreateSession(CoachOutbox.newClientRef(), request))
}

/** Shows [filter] at once and keeps it for the next visit. */
private fun setFilter(scope: CoroutineScope, filterState: MutableState<SessionFilter>, filterStore: SessionFilterStore, filter: SessionFilter) {
    // The state is written first and synchronously, so chips, the sheet and the list key see the
    // new filter right away. The save runs later in scope, and the state is not reverted if that
    // save throws.
    filterState.value = filter
    scope.launch { filterStore.save(filter) }
}

/**
 * Stores any id as given, with no check; null clears the open session.
 */
internal fun setOpenSession(openSession: MutableState<String?>, id: String?) {
    openSession.value = id
}

/**
 * Packs the attendee, the shared session state, the outbox and the session id into a
 * MarkAttendanceHandler. AttendeeRow only sees a (String) -> Unit and passes it one of the status
 * strings "attended", "late", "excused" or "absent".
 */
private fun attendeeToggleHandler(
    attendee: SessionAttendeeDto,
    scope: CoroutineScope,
    state: MutableState<CoachSessionDto?>,
    outbox: CoachOutbox,
    sessionId: String,
): (String) -> Unit = MarkAttendanceHandler(attendee, scope, state, outbox, sessionId)

/**
 * AttendeeRow calls the result with a workout id and one of "done", "missed" or "pending". No
 * attendee is captured, so one instance serves every row.
 */
private fun attendeeEditHandler(scope: CoroutineScope, state: MutableState<CoachSessionDto?>, outbox: CoachOutbox): (String, String) -> Unit =
    WorkoutStatusHandler(scope, state, outbox)

/**
 * AttendeeRow calls the result with a change-request id and true for accept or false for decline.
 */
private fun attendeeRemoveHandler(scope: CoroutineScope, state: MutableState<CoachSessionDto?>, outbox: CoachOutbox): (String, Boolean) -> Unit =
    ChangeDecisionHandler(scope, state, outbox)

/**
 * The coach's team sessions under the kept filter, the ones still queued first; a tapped session
 * opens its register (attendance, workouts, change requests).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionsScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    sessionFilter: SessionFilterStore,
    onBack: () -> Unit,
    ergLiveWatch: ErgWatch? = null,
) {
    // This composition-bound scope runs the filter saves started through onFilter.
    val scope = rememberCoroutineScope()
    // The filter starts as a default SessionFilter until the stored one is loaded. The list is
    // gated on filterLoaded so that no fetch is keyed on the default filter.
    val filterState = remember { mutableStateOf(SessionFilter()) }
    var filterLoaded by remember { mutableStateOf(false) }
    var options by remember { mutableStateOf<SessionOptionsDto?>(null) }
    var showFilter by remember { mutableStateOf(false) }
    // Holds the whole tapped DTO. While it is non-null, SessionsScreen shows SessionDetail instead
    // of the list.
    val openSession = remember { mutableStateOf<CoachSessionDto?>(null) }
    // Incremented when the register is closed through its own back button. It re-runs the
    // queued-create query and is part of the list's load key.
    var reload by remember { mutableIntStateOf(0) }
    var queued by remember { mutableStateOf<List<CreateSessionRequestDto>>(emptyList()) }
    // Keyed on scope and store only, because filterState is the same remembered object for the
    // screen's lifetime. The chips and the filter sheet therefore share one callback instance.
    val onFilter = remember(scope, sessionFilter) { SessionsFilterHandler(scope, filterState, sessionFilter) }

    // The live watch stays open while the sessions are on screen.
    DisposableEffect(ergLiveWatch) {
        // retain() here pairs with release() in SessionWatchDisposable. The pair runs again if
        // ergLiveWatch changes, and a null watch skips both.
        ergLiveWatch?.retain()
        SessionWatchDisposable(ergLiveWatch)
    }
    // Runs once per composition of the screen, in this order. First the stored filter is loaded,
    // then the list is unlocked, then the options are fetched, so the list can start loading
    // before the options arrive. A failed options call leaves options null, which disables the
    // filter button and hides the chips and the sheet. If load() throws, the later steps do not
    // run and the loading box stays.
    LaunchedEffect(Unit) {
        filterState.value = sessionFilter.load()
        filterLoaded = true
        options = runCatching { api.sessionOptions() }.getOrNull()
    }
    // Runs on the first composition and again whenever reload changes, for example from 0 to 1
    // after the register is closed.
    LaunchedEffect(reload) { queued = outbox.queuedSessionCreates() }

    // The early return skips the Scaffold and the filter sheet while a session is open. System
    // back only clears openSession, while the register's own back button also increments reload.
    val open = openSession.value
    if (open != null) {
        SystemBack { openSession.value = null }
        // Only the id is passed, so the register loads its own copy of the session instead of
        // reusing the list's DTO.
        SessionDetail(api, outbox, open.id, ergLiveWatch, onBack = { openSession.value = null; reload++ })
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = sessionsTopBarTitleSlot,
                navigationIcon = { IconButton(onClick = onBack, content = sessionsTopBarNavSlot) },
                actions = {
                    IconButton(onClick = { showFilter = true }, enabled = options != null) {
                        Icon(Icons.Filled.FilterList, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Copying the delegated var into a local val lets the null check smart-cast it.
            val opts = options
            if (opts != null) ActiveFilterChips(filterState.value, opts, onFilter, Modifier.padding(horizontal = 16.dp))
            // The chips above can already show while the filter is still loading, because
            // return@Column only leaves the column after them.
            if (!filterLoaded) {
                LoadingBox()
                return@Column
            }
            // The key is a Pair of the filter and the reload counter. A new filter, or reload
            // going from 2 to 3, gives a different key, and the loader reads filterState.value
            // when it runs.
            val load = rememberLoad(filterState.value to reload) { loadSessions(api, filterState.value) }
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load)
                is Loadable.Ready -> {
                    val sessions = load.value
                    // The empty box needs both lists empty. A single queued create still produces
                    // a list.
                    if (sessions.isEmpty() && queued.isEmpty()) {
                        EmptyBox(stringResource(Res.string.csess_empty))
                    } else {
                        CardList {
                            // Queued keys are "q" plus date, startTime and title, for example date
                            // "d1", startTime "09:00", title "Ergs" giving "qd109:00Ergs".
                            // Lazy-list keys must be unique, so these fields must differ among
                            // queued requests. Content type 1 keeps queued cards apart from
                            // session cards (type 0) when the list reuses items.
                            items(queued.size, key = SessionsQueuedItemKey({ "q" + it.date + it.startTime + it.title }, queued),
                                contentType = SessionsQueuedItemContentType({ 1 }, queued)) { i ->
                                SessionsQueuedItem(queued)(this, i)
                            }
                            // Fetched sessions are keyed by their server id, which must be unique
                            // within the list.
                            items(sessions.size, key = SessionsItemKey({ it.id }, sessions),
                                contentType = SessionsItemContentType({ 0 }, sessions)) { i ->
                                SessionItem(sessions, openSession)(this, i)
                            }
                        }
                    }
                }
            }
        }
    }
    // Drawn after the Scaffold so that the sheet sits over the list. It never shows while a
    // session is open because of the earlier return.
    val opts = options
    if (showFilter && opts != null) {
        SessionFilterSheet(filterState.value, opts, onFilter, onDismiss = { showFilter = false })
    }
}

/** One session in the list: title, type, when and where, and the attendance counts. */
@Composable
private fun SessionCard(dto: CoachSessionDto, onOpen: () -> Unit) {
    // onOpen comes from SessionItem and stores this DTO as the open session.
    CoachCard(onClick = onOpen) {
        Text(dto.title, style = MaterialTheme.typography.titleMedium)
        // listOfNotNull drops missing parts, so a session without a type label or location gets no
        // empty " · " gap.
        Text(
            listOfNotNull(sessionTypeLabel(dto.sessionType), dto.date, dto.startTime, dto.location).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Only the exact status string "cancelled" adds the cancelled line.
        if (dto.status == "cancelled") {
            Text(stringResource(Res.string.csess_cancelled), color = MaterialTheme.colorScheme.error)
        }
        val a = dto.attendance
        // The three counts come from the DTO's attendance summary fields going, declined and
        // noAnswer.
        Text(
            "${stringResource(Res.string.csess_answer_going)} ${a.going} · ${stringResource(Res.string.csess_answer_not_going)} ${a.declined} · " +
                "${stringResource(Res.string.csess_answer_none)} ${a.noAnswer}",
            style = MaterialTheme.typography.bodySmall,
        )
        // Sessions whose released flag is false get the not-shared label.
        if (!dto.released) Text(stringResource(Res.string.csess_not_shared), style = MaterialTheme.typography.labelSmall)
    }
}

/** A session created on this phone that the server has not yet received. */
@Composable
private fun QueuedSessionCard(queued: CreateSessionRequestDto) {
    // This card has no click action, so a queued create cannot open a register.
    CoachCard {
        Text(queued.title, style = MaterialTheme.typography.titleMedium)
        Text(
            listOfNotNull(sessionTypeLabel(queued.sessionType), queued.date, queued.startTime, queued.location).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
        // The queued label is what marks these cards apart from fetched sessions in the list.
        Text(stringResource(Res.string.csess_bulk_queued), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
    }
}

/** The register of one session; writes are shown at once and queued in the outbox. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SessionDetail(api: CoachApi, outbox: CoachOutbox, sessionId: String, watch: ErgWatch?, onBack: () -> Unit) {
    // Bulk-mark requests run in this scope. The attendee handlers also receive it.
    val scope = rememberCoroutineScope()
    // Every attendee handler gets this same MutableState, so its writes show up in the register
    // directly.
    val state = remember { mutableStateOf<CoachSessionDto?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Incrementing attempt re-runs the load effect. Both retry and every finished bulk mark do
    // this.
    var attempt by remember { mutableIntStateOf(0) }
    // One shared flag disables both bulk buttons, so only one bulk request runs at a time.
    var marking by remember { mutableStateOf(false) }
    // Stays set until the next bulk mark finishes, even across reloads.
    var markFailed by remember { mutableStateOf(false) }
    // The fetched DTO goes through SessionDetailLoader(outbox, sessionId) before it is stored. On
    // failure the old state is kept, so a session already on screen stays visible and the error
    // shows only when nothing has loaded yet.
    LaunchedEffect(sessionId, attempt) {
        try {
            state.value = SessionDetailLoader(outbox, sessionId)(loadSession(api, sessionId))
            error = null
        } catch (e: Exception) {
            error = errorMessage(e)
        }
    }
    val session = state.value
    // The set of attendee user ids is empty while loading and is rebuilt on every load.
    val ids = session?.attendees?.map { it.userId }?.toSet().orEmpty()
    if (watch != null) {
        // The register follows its attendees on the live channel while it is open.
        DisposableEffect(watch, ids) {
            watch.watch(ids)
            SessionWatchUnwatchDisposable(watch)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(session?.title ?: "") },
                navigationIcon = { IconButton(onClick = onBack, content = briefingStartNavSlot) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            val message = error
            when {
                // A load error with no session yet shows a retry that increments attempt.
                session == null && message != null -> ErrorBox(message) { attempt++ }
                session == null -> LoadingBox()
                else -> {
                    // A cancelled session makes every row read-only and hides the bulk buttons.
                    val cancelled = session.status == "cancelled"
                    // Register rows only take attendees whose waitingPosition is 0. The waiting
                    // section lists session.waitingList separately instead of these filtered-out
                    // entries.
                    val attendees = session.attendees.filter { it.waitingPosition == 0 }
                    CardList {
                        item(key = "head") {
                            Text(
                                listOfNotNull(sessionTypeLabel(session.sessionType), session.date, session.startTime, session.location).joinToString(" · "),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            session.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                            // The register is only writable once the session has started.
                            if (!session.started) Text(stringResource(Res.string.csess_register_opens_at_start), style = MaterialTheme.typography.bodySmall)
                            if (session.started && !cancelled) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    // marking is set before the launch so a second tap cannot
                                    // start another request. After the call, the failure flag is
                                    // set, marking is cleared and attempt is incremented, so the
                                    // session reloads whether the call succeeded or failed.
                                    OutlinedButton(enabled = !marking, onClick = {
                                        marking = true
                                        scope.launch {
                                            markFailed = runCatching { MarkRecordedAttended(api, session.id)() }.isFailure
                                            marking = false; attempt++
                                        }
                                    }, content = workoutMarkRecordedSlot)
                                    // This follows the same sequence as the button above, with
                                    // only the bulk call differing.
                                    OutlinedButton(enabled = !marking, onClick = {
                                        marking = true
                                        scope.launch {
                                            markFailed = runCatching { MarkRemainingAttended(api, session.id)() }.isFailure
                                            marking = false; attempt++
                                        }
                                    }, content = workoutMarkRemainingSlot)
                                }
                            }
                            if (markFailed) Text(stringResource(Res.string.csess_mark_failed), color = MaterialTheme.colorScheme.error)
                        }
                        // Keyed by userId, which must be unique among the filtered attendees. The
                        // index refers to the same filtered list as the count.
                        items(attendees.size, key = SessionDetailItemKey({ it.userId }, attendees),
                            contentType = SessionDetailItemContentType({ 0 }, attendees)) { i ->
                            SessionDetailAttendeeItem(attendees, cancelled, session.started, state, scope, outbox, session.id)(this, i)
                        }
                        // The waiting list shows names only and offers no actions.
                        if (session.waitingList.isNotEmpty()) {
                            item(key = "waiting") {
                                SectionLabel(stringResource(Res.string.csess_waiting_list))
                                session.waitingList.forEach { Text(attendeeName(it), style = MaterialTheme.typography.bodyMedium) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * displayName wins when present. Otherwise the first and last names are joined with a space, and
 * missing parts are dropped: first "A" with no last name gives "A", and both missing gives "".
 */
private fun attendeeName(a: SessionAttendeeDto): String =
    a.displayName ?: listOfNotNull(a.firstName, a.lastName).joinToString(" ")

/**
 * One attendee of the register: the answer, the attendance mark (once the session has started),
 * each planned workout's status and a pending change request. Nothing is editable when
 * [editable] is false (a cancelled session).
 */
@Composable
private fun AttendeeRow(
    attendee: SessionAttendeeDto,
    editable: Boolean,
    started: Boolean,
    onToggle: (String) -> Unit,
    onEdit: (String, String) -> Unit,
    onRemove: (String, Boolean) -> Unit,
) {
    CoachCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(attendeeName(attendee), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            // A response that is null or not one of the three known strings shows as no answer.
            Text(
                stringResource(
                    when (attendee.response) {
                        "going" -> Res.string.csess_answer_going
                        "not_going" -> Res.string.csess_answer_not_going
                        "waiting" -> Res.string.csess_answer_waiting
                        else -> Res.string.csess_no_answer
                    },
                ),
                style = MaterialTheme.typography.labelMedium,
            )
        }
        if (attendee.held) Text(stringResource(Res.string.csess_held), style = MaterialTheme.typography.labelSmall)
        // The attendance chips only appear once the session has started. Before that, a row shows
        // the answer, workouts and the change request.
        if (started) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A chip is selected when attendee.status equals its string. A tap always sends
                // that string, even for the chip that is already selected, and the handler decides
                // what it means.
                listOf(
                    "attended" to Res.string.csess_present,
                    "late" to Res.string.csess_late,
                    "excused" to Res.string.csess_excused,
                    "absent" to Res.string.csess_absent,
                ).forEach { (status, label) ->
                    FilterChip(
                        selected = attendee.status == status,
                        enabled = editable,
                        onClick = { onToggle(status) },
                        label = { Text(stringResource(label)) },
                    )
                }
            }
        }
        // Each planned workout gets its own row. A missing name leaves the line starting with " ·
        // ".
        attendee.workouts.forEach { w ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    (w.name ?: "") + " · " + stringResource(
                        when (w.status) {
                            "done" -> Res.string.csess_workout_status_done
                            "missed" -> Res.string.csess_workout_status_missed
                            "sick" -> Res.string.csess_workout_status_sick
                            "injured" -> Res.string.csess_workout_status_injured
                            else -> Res.string.csess_workout_status_open
                        },
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.weight(1f),
                )
                // The buttons need both a non-cancelled session and the workout's own editable
                // flag.
                if (editable && w.editable) {
                    TextButton(onClick = { onEdit(w.id, "done") }) { workoutDoneSlot() }
                    TextButton(onClick = { onEdit(w.id, "missed") }) { workoutMissedSlot() }
                    // The reset is hidden when the status is already "pending". Any status without
                    // its own label, pending included, shows the open label.
                    if (w.status != "pending") TextButton(onClick = { onEdit(w.id, "pending") }) { workoutResetSlot() }
                }
            }
        }
        // Any requestedResponse other than "going" shows the wants-not-going text.
        attendee.changeRequest?.let { req ->
            Text(
                stringResource(
                    if (req.requestedResponse == "going") Res.string.csess_change_wants_going else Res.string.csess_change_wants_not_going,
                ),
                style = MaterialTheme.typography.bodySmall,
            )
            req.comment?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            if (editable) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Accept sends true and decline sends false, both with the request's id.
                    TextButton(onClick = { onRemove(req.id, true) }, content = briefingAcceptSlot)
                    TextButton(onClick = { onRemove(req.id, false) }, content = briefingDeclineSlot)
                }
            }
        }
    }
}

/** Lazy-list item that shows one session card and opens that session when tapped. */
private class SessionItem(
    private val items: List<CoachSessionDto>,
    private val openSessionState: MutableState<CoachSessionDto?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or the list lookup throws.
        val dto = items[index]
        // Keyed on dto, so the same callback survives recomposition until the item changes.
        val onOpen = remember(dto) { { openSessionState.value = dto } }
        // Tapping stores the whole DTO in SessionsScreen's openSession, which swaps that screen to
        // SessionDetail on its next composition.
        SessionCard(dto, onOpen)
    }
}

/**
 * Lazy-list body for one queued create request. It indexes the same queued list as
 * SessionsQueuedItemKey and SessionsQueuedItemContentType, so count, key and body agree on each
 * position.
 */
private class SessionsQueuedItem(private val items: List<CreateSessionRequestDto>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Renders a card for the queued create request at index.
        val queued = items[index]
        QueuedSessionCard(queued)
    }
}

/**
 * Loads sessions from [CoachApi.sessions] with the active [SessionFilter].
 */
private suspend fun loadSessions(api: CoachApi, filter: SessionFilter): List<CoachSessionDto> =
    api.sessions(filter = filter)

/**
 * Loads a session's detail from [CoachApi.session].
 */
private suspend fun loadSession(api: CoachApi, sessionId: String): CoachSessionDto =
    api.session(sessionId)

/**
 * Builds one register row. It reads the attendee at the index, derives editability from the
 * cancelled flag and creates the three row callbacks. All three handlers share the session state,
 * scope and outbox that SessionDetail passes in.
 */
private class SessionDetailAttendeeItem(
    private val items: List<SessionAttendeeDto>,
    private val cancelled: Boolean,
    private val started: Boolean,
    private val sessionDelegate: MutableState<CoachSessionDto?>,
    private val scope: CoroutineScope,
    private val outbox: CoachOutbox,
    private val sessionId: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val attendee = items[index]
        // Rows are editable only while the session is not cancelled.
        val editable = !cancelled
        // Toggle is keyed on the attendee it captures, so a changed attendee gets a fresh handler;
        // edit and remove capture no attendee.
        val onToggle = remember(sessionDelegate, attendee, scope, outbox, sessionId) {
            attendeeToggleHandler(attendee, scope, sessionDelegate, outbox, sessionId)
        }
        val onEdit = remember(sessionDelegate, scope, outbox) {
            attendeeEditHandler(scope, sessionDelegate, outbox)
        }
        val onRemove = remember(sessionDelegate, scope, outbox) {
            attendeeRemoveHandler(scope, sessionDelegate, outbox)
        }
        // started is passed through unchanged, so even an editable row shows no attendance chips
        // before the start.
        AttendeeRow(attendee, editable, started, onToggle, onEdit, onRemove)
    }
}

/**
 * Releases the watch on disposal; a null watch makes this a no-op.
 */
private class SessionWatchDisposable(private val watch: ErgWatch?) : DisposableEffectResult {
    /**
     * Pairs with the retain() in SessionsScreen's DisposableEffect and runs when the screen leaves
     * composition or the watch instance changes.
     */
    override fun dispose() {
        watch?.release()
    }
}

/**
 * Disposal calls unwatch rather than release; the watch must be non-null.
 */
private class SessionWatchUnwatchDisposable(private val watch: ErgWatch) : DisposableEffectResult {
    /**
     * unwatch takes no ids. It runs before each new watch(ids) when the attendee set changes, and
     * when the register closes.
     */
    override fun dispose() {
        watch.unwatch()
    }
}

/**
 * SessionsScreen passes { it.id } as keyFn. The list must be the same snapshot whose size is given
 * to items(), or an index can fall outside it.
 */
private class SessionsItemKey(
    private val keyFn: (CoachSessionDto) -> String,
    private val items: List<CoachSessionDto>,
) : (Int) -> String {
    /**
     * Keys the session at this index; idx must be within items.
     */
    override fun invoke(idx: Int): String = keyFn(items[idx])
}

/**
 * SessionsScreen passes a constant 0, so every fetched session shares one content type, apart from
 * the queued cards' 1.
 */
private class SessionsItemContentType(
    private val contentTypeFn: (CoachSessionDto) -> Int,
    private val items: List<CoachSessionDto>,
) : (Int) -> Int {
    /**
     * Content type of the session at this index; idx must be in range.
     */
    override fun invoke(idx: Int): Int = contentTypeFn(items[idx])
}

/**
 * Built with the "q"-prefixed date, time and title key, over the same queued list used for the
 * count.
 */
private class SessionsQueuedItemKey(
    private val keyFn: (CreateSessionRequestDto) -> String,
    private val items: List<CreateSessionRequestDto>,
) : (Int) -> String {
    /**
     * Keys the queued request at this index; index must be in range.
     */
    override fun invoke(it: Int): String = keyFn(items[it])
}

/**
 * Used with { it.userId } over the waitingPosition-0 attendees, so the keys follow the filtered
 * list, not session.attendees.
 */
private class SessionDetailItemKey(
    private val keyFn: (SessionAttendeeDto) -> String,
    private val items: List<SessionAttendeeDto>,
) : (Int) -> String {
    /**
     * Keys the attendee at this index; index must be within items.
     */
    override fun invoke(it: Int): String = keyFn(items[it])
}

/**
 * Remembered once in SessionsScreen and shared by the chips and the filter sheet. Every call shows
 * the filter at once and saves it in the background.
 */
private class SessionsFilterHandler(
    private val scope: CoroutineScope,
    private val filterState: MutableState<SessionFilter>,
    private val filterStore: SessionFilterStore,
) : (SessionFilter) -> Unit {
    /**
     * Adapts setFilter to a (SessionFilter) -> Unit callback bound to this scope, state and store.
     */
    override fun invoke(filter: SessionFilter) {
        setFilter(scope, filterState, filterStore, filter)
    }
}

/**
 * SessionsScreen passes a constant 1 for every queued request.
 */
private class SessionsQueuedItemContentType(
    private val contentTypeFn: (CreateSessionRequestDto) -> Int,
    private val items: List<CreateSessionRequestDto>,
) : (Int) -> Int {
    /**
     * Content type of the queued request at this index; index must be in range.
     */
    override fun invoke(it: Int): Int = contentTypeFn(items[it])
}

/**
 * SessionDetail passes a constant 0, so all attendee rows share one content type.
 */
private class SessionDetailItemContentType(
    private val contentTypeFn: (SessionAttendeeDto) -> Int,
    private val items: List<SessionAttendeeDto>,
) : (Int) -> Int {
    /**
     * Content type of the attendee at this index; index must be in range.
     */
    override fun invoke(it: Int): Int = contentTypeFn(items[it])
}
