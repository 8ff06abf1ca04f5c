/*
 * Builds the signed-in coach app: it waits for a logged-in user, provides a per-user read cache
 * and adherence explanations through composition locals, then hands off to a tab host. The tab
 * host keeps every navigation choice as saveable or remembered state. Before any screen is chosen
 * it starts background work: deep-link routing, outbox flushing with back-off, camp sending and
 * upload resumes. It then renders the first full-screen cover whose state is set and returns
 * early, so that cover replaces the tabs; with none set it draws a Scaffold with the tab bar, a
 * create button, the selected page and the create and record-test sheets. Screen callbacks write
 * this state, and the order of the cover checks decides which screen wins when several are set, so
 * closing one reveals the next set cover in that order. Helpers below route create-menu actions
 * and picked values into MutableState objects passed in by reference.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.caltetor.coach.data.CampApi
import app.caltetor.coach.data.CampDirectory
import app.caltetor.coach.data.CampEntry
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachCampDto
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgReplayApi
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.FeedbackFilter
import app.caltetor.coach.data.ReadCache
import app.caltetor.coach.data.SeatRaceApi
import app.caltetor.coach.data.SessionFilterStore
import app.caltetor.coach.data.SquadTestStore
import app.caltetor.coach.data.StrengthWatch
import app.caltetor.coach.data.TimingStore
import app.caltetor.coach.data.ergWatch
import app.caltetor.coach.data.strengthWatch
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.camp_mileage_title
import app.caltetor.coach.resources.camp_receipt_title
import app.caltetor.coach.resources.cd_add_client
import app.caltetor.coach.resources.sync_rejected
import app.caltetor.coach.resources.syncing_changes
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFolderPane
import app.caltetor.core.campfiles.CampFolders
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.club.ClubProfileBanner
import app.caltetor.core.club.ClubProfileRoute
import app.caltetor.core.club.FindClubScreen
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.DamageRequest
import app.caltetor.core.damage.DamageRoute
import app.caltetor.core.damage.damageRequestFrom
import app.caltetor.core.design.AdherenceExplanations
import app.caltetor.core.design.LocalAdherenceExplanations
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.PendingSyncBar
import app.caltetor.core.design.RejectedSyncBar
import app.caltetor.core.design.SystemBack
import app.caltetor.core.messaging.DirectChatRoute
import app.caltetor.core.messaging.MessagesTab
import app.caltetor.core.messaging.MessagingController
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.video.LocalVideo
import app.caltetor.core.video.VideoApi
import app.caltetor.core.video.VideoFiles
import app.caltetor.core.video.VideoListScreen
import app.caltetor.core.video.VideoPlayerScreen
import app.caltetor.core.video.VideoRecordScreen
import app.caltetor.core.video.VideoUploads
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Match the literals that pickAthleteFor holds: the record-test sheet's first option writes "test"
 * and onCreateAction writes "assign", and the picker treats any value other than "test" as an
 * assign.
 */
private const val PICK_FOR_ASSIGN = "assign"
private const val PICK_FOR_TEST = "test"

/**
 * Composes nothing while the auth state is anything but LoggedIn, so none of CoachTabs' state or
 * effects exist before sign-in, and after sign-out that whole subtree leaves composition together
 * with its remembered and saveable state.
 */
@Composable
fun MainScaffold(
    session: AuthSession,
    matrixDataDir: String,
    deepLink: DeepLinkRequest? = null,
    localeController: LocaleController = NoopLocaleController,
    campOutbox: CampOutbox? = null,
    campUploads: CampUploads? = null,
    videoUploads: VideoUploads? = null,
    videoFiles: VideoFiles? = null,
    damageReports: DamageReports? = null,
) {
    // collectAsState recomposes this function on every auth change, so a login or logout switches
    // between an empty screen and the tabs with no other trigger.
    val state by session.repository.state.collectAsState()
    // Nothing is shown until a user is logged in.
    val userId = (state as? AuthState.LoggedIn)?.userId ?: return
    // Keyed on both session and userId, so a different user gets a fresh ReadCache; CoachTabs
    // remembers its CoachOutbox keyed on this cache, so that outbox is rebuilt for the new user as
    // well.
    val cache = remember(session, userId) { ReadCache(session.store, userId) }
    // Keyed on session only, so the same explanations object stays in place as long as the session
    // does.
    val explanations: AdherenceExplanations =
        remember(session) { adherenceExplanations(CoachApi(session.authedClient)) }
    // Any screen composed under CoachTabs can read the cache and the explanations through these
    // locals without taking them as parameters.
    CompositionLocalProvider(
        LocalReadCache provides cache,
        LocalAdherenceExplanations provides explanations,
    ) {
    CoachTabs(
        session,
        matrixDataDir,
        deepLink,
        localeController,
        campOutbox,
        cache,
        campUploads,
        videoUploads,
        videoFiles,
        damageReports,
    )
    }
}

/**
 * Everything above the first cover check, including the effects and CampSender, stays composed
 * whichever screen shows; the cover checks then render the first set one and return, and only when
 * none is set do the tab Scaffold and the create and record-test sheets appear.
 */
@Composable
private fun CoachTabs(session: AuthSession, matrixDataDir: String, deepLink: DeepLinkRequest?, localeController: LocaleController, campOutbox: CampOutbox?, cache: ReadCache, campUploads: CampUploads?, videoUploads: VideoUploads?, videoFiles: VideoFiles?, damageReports: DamageReports?) {
    // Kept as a MutableState object as well as a delegate so onCreateAction can switch tabs
    // through it; the value must equal a Tab constant's name for the bar to highlight it, and
    // CoachTabPages shows the briefing for any unmatched string.
    val tabState = rememberSaveable { mutableStateOf("Briefing") }
    var tab by tabState
    // One scroll state for the whole host, handed only to the More page; since it lives above the
    // cover checks, the More page keeps its position across tab switches and covers.
    val tabScroll = rememberScrollState()
    var openAthleteId by rememberSaveable { mutableStateOf<String?>(null) }
    // Bumped when the athlete detail closes after a removal.
    var rosterVersion by rememberSaveable { mutableStateOf(0) }
    var showSessions by rememberSaveable { mutableStateOf(false) }
    var chatRoomRequest by rememberSaveable { mutableStateOf<String?>(null) }
    var showDamage by rememberSaveable { mutableStateOf(false) }
    // Held with remember, not rememberSaveable, so after activity recreation showDamage can still
    // be true while the prefill is gone and the damage route opens with a null request.
    var damageRequest by remember { mutableStateOf<DamageRequest?>(null) }
    // Keyed on the deepLink object, so each new request is routed once and recompositions with the
    // same request do not route again.
    LaunchedEffect(deepLink) {
        // A damage link wins over the other deep-link routes.
        if (damageReports != null) {
            // Only tried when damage reports are available; a prefill opens the damage route and
            // the return skips coachNavFor entirely.
            val prefill = damageRequestFrom(deepLink?.url)
            if (prefill != null) {
                damageRequest = prefill
                showDamage = true
                return@LaunchedEffect
            }
        }
        // OpenMessages sets both the tab and a room id; MessagesTab gets the id and clears it to
        // null through onChatRoomRequestHandled.
        when (val nav = coachNavFor(deepLink?.url)) {
            is CoachNav.OpenAthlete -> openAthleteId = nav.id
            // Only switches tab, so a cover that is already set still shows on top of the
            // briefing.
            CoachNav.OpenAlerts -> tab = "Briefing"
            CoachNav.OpenSessions -> showSessions = true
            is CoachNav.OpenMessages -> { tab = "Messages"; chatRoomRequest = nav.roomId }
            null -> Unit
        }
    }
    // Each athlete action stores an id and a display name as a pair; a non-null id opens the
    // cover, and every callback writes the name first so both are set when the cover first
    // composes.
    var dmAthleteId by rememberSaveable { mutableStateOf<String?>(null) }
    var dmAthleteName by rememberSaveable { mutableStateOf("") }
    var assignWorkoutFor by rememberSaveable { mutableStateOf<String?>(null) }
    var assignWorkoutName by rememberSaveable { mutableStateOf("") }
    var assignedWorkoutsFor by rememberSaveable { mutableStateOf<String?>(null) }
    var assignedWorkoutsName by rememberSaveable { mutableStateOf("") }
    var recordTestFor by rememberSaveable { mutableStateOf<String?>(null) }
    var recordTestName by rememberSaveable { mutableStateOf("") }
    // Each Boolean below opens one full-screen screen while true; its screen's close callback and
    // its Back handler set it back to false.
    var showErgLeaderboard by rememberSaveable { mutableStateOf(false) }
    var showCourseBoard by rememberSaveable { mutableStateOf(false) }
    var showErgRaces by rememberSaveable { mutableStateOf(false) }
    var showSeatRaces by rememberSaveable { mutableStateOf(false) }
    var showSharedWithMe by rememberSaveable { mutableStateOf(false) }
    // Held as a state object as well as a delegate because onCreateAction writes it directly;
    // flags held only as delegates can be changed only from lambdas in this function.
    val showCrewsState = rememberSaveable { mutableStateOf(false) }
    var showCrews by showCrewsState
    var showCrewPredictions by rememberSaveable { mutableStateOf(false) }
    var showLiveTiming by rememberSaveable { mutableStateOf(false) }
    val showSquadAssignState = rememberSaveable { mutableStateOf(false) }
    var showSquadAssign by showSquadAssignState
    var showAccessRequests by rememberSaveable { mutableStateOf(false) }
    var showFeedback by rememberSaveable { mutableStateOf(false) }
    var showFindClub by rememberSaveable { mutableStateOf(false) }
    val showCreateSheetState = rememberSaveable { mutableStateOf(false) }
    var showCreateSheet by showCreateSheetState
    val showNewSessionState = rememberSaveable { mutableStateOf(false) }
    var showNewSession by showNewSessionState
    val showLactateState = rememberSaveable { mutableStateOf(false) }
    var showLactate by showLactateState
    val showRecordTestChoiceState = rememberSaveable { mutableStateOf(false) }
    var showRecordTestChoice by showRecordTestChoiceState
    var showSquadTest by rememberSaveable { mutableStateOf(false) }
    // What the athlete picker was opened for ("test" records a test, anything else assigns a workout).
    val pickAthleteForState = rememberSaveable { mutableStateOf<String?>(null) }
    var pickAthleteFor by pickAthleteForState
    var showClubProfile by rememberSaveable { mutableStateOf(false) }
    // Held here, outside FeedbackScreen, so opening an athlete from feedback (the detail check
    // comes first and covers it) and closing that athlete returns to feedback with the same
    // filter; it resets on recreation since it uses remember.
    var feedbackFilter by remember { mutableStateOf(FeedbackFilter()) }
    // Object-typed selections such as this crew use remember, so they reset to null on activity
    // recreation while the saveable flags around them survive.
    var openCrew by remember { mutableStateOf<CrewDto?>(null) }
    var showNotificationSettings by rememberSaveable { mutableStateOf(false) }
    var playVideoId by rememberSaveable { mutableStateOf<String?>(null) }
    var showRecorder by rememberSaveable { mutableStateOf(false) }
    // A freshly recorded clip waiting for the Videos page; VideoListScreen receives it as recorded
    // and clears it through onVideoDraftHandled.
    var videoDraft by remember { mutableStateOf<LocalVideo?>(null) }
    val videoApi = remember { VideoApi(session.authedClient) }
    // Re-enqueue recorded clips that were not posted yet.
    LaunchedEffect(videoUploads) { videoUploads?.resume() }

    var showCamps by rememberSaveable { mutableStateOf(false) }
    // Setting a camp opens the camp screen; the camp screen's callbacks replace it with an updated
    // camp or clear it to close.
    var openCamp by remember { mutableStateOf<CoachCampDto?>(null) }
    // Only honoured while a camp is also open; a form with no camp falls through to the later
    // checks.
    var campForm by remember { mutableStateOf<CampForm?>(null) }
    val api = remember { CoachApi(session.authedClient) }
    val campApi = remember { CampApi(session.authedClient) }
    val campDirectory = remember { CampDirectory(campApi, session.store) }
    // Starts false and changes only after the directory load below; the More page combines it with
    // the queued camp items to decide whether to offer camp receipts.
    var campsOffered by remember { mutableStateOf(false) }
    // With no camp outbox a throwaway empty flow is collected, so campItems is always a list and
    // never null.
    val campItems by (campOutbox?.items ?: MutableStateFlow(emptyList<CampOutboxItem>())).collectAsState()
    // Whether any camp is reachable; a failed load counts as none.
    LaunchedEffect(campOutbox, tab == "More") {
        // Without a camp outbox camps are never offered and the directory is not loaded.
        if (campOutbox == null) return@LaunchedEffect
        // The Boolean key tab == "More" makes this run again each time the tab moves onto or off
        // More, so returning to More rechecks whether any camp is reachable; a load that throws
        // leaves false.
        campsOffered = runCatching { campDirectory.load().camps.isNotEmpty() }.getOrDefault(false)
    }
    // Composed before every early return, so queued camp entries keep being sent whichever cover
    // is showing.
    if (campOutbox != null) {
        CampSender(campOutbox)
    }
    val campFilesApi = remember { CampFilesApi(session.authedClient) }
    val campFolders = remember { CampFolders(campFilesApi, session.store) }
    // May be null; the camp screen treats null as an empty list, so no files pane shows until
    // folders arrive.
    val campFolderList by campFolders.folders.collectAsState()
    LaunchedEffect(campUploads) { campUploads?.resume() }
    // Runs again when a different camp opens or the open camp closes; cached folders are restored
    // each time, and a refresh only happens while a camp is open.
    LaunchedEffect(campFolders, openCamp?.id) {
        campFolders.restore()
        if (openCamp != null) campFolders.refresh()
    }
    // Keyed on the cache, so a new user's cache brings a new outbox; it joins the coach API, the
    // store, the seat-race API and the cache.
    val outbox = remember(cache) { CoachOutbox(api, session.store, SeatRaceApi(session.authedClient), cache) }
    val timing = remember { TimingStore(session.store) }
    val squadStore = remember { SquadTestStore(session.store) }
    val sessionFilter = remember { SessionFilterStore(session.store) }
    val messaging = remember { MessagingController(session.repository, matrixDataDir) }
    // The strength and erg watches are built with this scope, which is cancelled when CoachTabs
    // leaves composition.
    val watchScope = rememberCoroutineScope()
    val liftWatch = remember { strengthWatch(session, watchScope) }
    val ergLiveWatch = remember { ergWatch(session, watchScope) }
    // These three markers form a chain: the live screen can open the squad view and the squad view
    // can open the timeline; each later step is checked before the earlier one, so it covers it
    // and Back returns one step.
    var ergLiveMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var ergSquadMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var ergTimelineMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var showWaterLive by remember { mutableStateOf(false) }
    val ergReplayApi = remember { ErgReplayApi(session.authedClient) }
    var strengthLiveId by rememberSaveable { mutableStateOf<String?>(null) }
    var strengthLiveTitle by rememberSaveable { mutableStateOf("") }
    // Drain whatever is pending on entry.
    LaunchedEffect(outbox) { outbox.flush() }
    // The same pending count drives both the retry loop below and the pending banner on the tab
    // pages.
    val pending by outbox.pending.collectAsState()
    // While anything is pending, retry the flush, doubling the wait from 5 s up to 60 s.
    LaunchedEffect(outbox, pending) {
        // Keyed on pending, so every change in the count cancels the loop and restarts it at 5 s,
        // and a count of zero ends it here.
        if (pending <= 0) return@LaunchedEffect
        // Worked example: with changes stuck, flushes run 5, 10, 20 and 40 s apart and then every
        // 60 s, that is at about 5, 15, 35, 75, 135 s after the count last changed.
        var intervalMs = 5_000L
        while (true) {
            delay(intervalMs)
            outbox.flush()
            // The cap applies once the doubled value passes 60 000: 40 000 × 2 = 80 000 is clamped
            // to 60 000, and later doublings stay there.
            intervalMs = (intervalMs * 2).coerceAtMost(60_000L)
        }
    }

    // Full-screen covers: the first one whose state is set replaces the tabs.
    if (showRecorder && videoFiles != null) {
        // Each cover registers its own Back handler that clears only its own state, so Back
        // reveals whatever the next check in order finds set, or the tabs.
        SystemBack { showRecorder = false }
        // A finished recording becomes videoDraft, the recorder closes and the tab switches to
        // Videos, where the list receives the clip.
        VideoRecordScreen(
            videoFiles,
            { video -> videoDraft = video; showRecorder = false; tab = "Videos" },
            { showRecorder = false },
        )
        return
    }
    playVideoId?.let { videoId ->
        SystemBack { playVideoId = null }
        VideoPlayerScreen(videoApi, videoId) { playVideoId = null }
        return
    }
    dmAthleteId?.let { id ->
        SystemBack { dmAthleteId = null }
        DirectChatRoute(messaging, id, dmAthleteName) { dmAthleteId = null }
        return
    }
    // Opened from the athlete detail or from the picker; closing it returns to whichever of those
    // is still set, or the tabs.
    assignWorkoutFor?.let { id ->
        SystemBack { assignWorkoutFor = null }
        AssignWorkoutScreen(api, outbox, id, assignWorkoutName) { assignWorkoutFor = null }
        return
    }
    assignedWorkoutsFor?.let { id ->
        SystemBack { assignedWorkoutsFor = null }
        AssignedWorkoutsScreen(api, outbox, id, assignedWorkoutsName) { assignedWorkoutsFor = null }
        return
    }
    recordTestFor?.let { id ->
        SystemBack { recordTestFor = null }
        RecordTestScreen(api, outbox, id, recordTestName) { recordTestFor = null }
        return
    }
    if (showSquadTest) {
        SystemBack { showSquadTest = false }
        SquadTestScreen(api, outbox, squadStore) { showSquadTest = false }
        return
    }
    if (showLactate) {
        SystemBack { showLactate = false }
        LactateEntryScreen(api, outbox) { showLactate = false }
        return
    }
    if (showNewSession) {
        SystemBack { showNewSession = false }
        NewSessionScreen(api, outbox) { showNewSession = false }
        return
    }
    // The picker clears its own state before setting the next step, and the assign and record-test
    // covers come earlier in this order, so the chosen athlete's screen shows next and Back from
    // it skips the picker.
    pickAthleteFor?.let { intent ->
        SystemBack { pickAthleteFor = null }
        AthletePickerScreen(
            api,
            { pickAthleteFor = null },
            { athleteId, athleteName ->
                pickAthleteFor = null
                // "test" comes from the record-test choice sheet; every other intent, including
                // "assign" from the create menu, assigns a workout.
                if (intent == "test") {
                    recordTestName = athleteName
                    recordTestFor = athleteId
                } else {
                    assignWorkoutName = athleteName
                    assignWorkoutFor = athleteId
                }
            },
        )
        return
    }
    val camp = openCamp
    val form = campForm
    if (campOutbox != null && camp != null && form != null) {
        SystemBack { campForm = null }
        val title = stringResource(
            if (form == CampForm.NewMileage || (form as? CampForm.Edit)?.item?.entry is CampEntry.Mileage) {
                Res.string.camp_mileage_title
            } else {
                Res.string.camp_receipt_title
            }
        )
        // The gate gets the directory and the open camp, shows the form with its fresh value and
        // can replace openCamp through its fourth argument; both its cancel and the form's Done
        // clear campForm, which returns to the camp screen.
        CampFreshGate(campDirectory, camp, title, { campForm = null }, { openCamp = it }) { fresh ->
            CampFormScreen(fresh, form, campOutbox) { campForm = null }
        }
        return
    }
    // Back clears openCamp, which shows the camp list again when showCamps is still set, or else
    // the next set cover or the tabs.
    if (campOutbox != null && camp != null) {
        SystemBack { openCamp = null }
        // The files pane only shows for camps that have a folder.
        val filesPane: (@Composable (Modifier) -> Unit)? =
            if (campFolderList.orEmpty().any { it.id == camp.id }) {
                { modifier -> CampFilesPane(campFilesApi, camp, campUploads, modifier) }
            } else {
                null
            }
        // The new-receipt, new-mileage and edit callbacks only set campForm; the form check above
        // then covers this screen until the form closes.
        CampScreen(
            campApi,
            campDirectory,
            campOutbox,
            camp,
            { openCamp = it },
            { openCamp = null },
            { campForm = CampForm.NewReceipt },
            { campForm = CampForm.NewMileage },
            { campForm = CampForm.Edit(it) },
            filesPane,
        )
        return
    }
    // Picking a camp sets openCamp, which is checked earlier, so the camp screen covers the list
    // and Back returns to it.
    if (campOutbox != null && showCamps) {
        SystemBack { showCamps = false }
        CampListScreen(campDirectory, campOutbox, { showCamps = false }) { openCamp = it }
        return
    }
    if (showNotificationSettings) {
        SystemBack { showNotificationSettings = false }
        NotificationSettingsScreen(api) { showNotificationSettings = false }
        return
    }
    if (showErgRaces) {
        SystemBack { showErgRaces = false }
        ErgRacesScreen(session) { showErgRaces = false }
        return
    }
    if (showSeatRaces) {
        SystemBack { showSeatRaces = false }
        // SeatRaceScreen gets the erg watch through LocalErgWatch rather than a parameter.
        CompositionLocalProvider(LocalErgWatch provides ergLiveWatch) {
            SeatRaceScreen(session, api, outbox) { showSeatRaces = false }
        }
        return
    }
    if (showSharedWithMe) {
        SystemBack { showSharedWithMe = false }
        SharedWithMeScreen(session) { showSharedWithMe = false }
        return
    }
    if (showErgLeaderboard) {
        SystemBack { showErgLeaderboard = false }
        ErgLeaderboardScreen(api) { showErgLeaderboard = false }
        return
    }
    if (showCourseBoard) {
        SystemBack { showCourseBoard = false }
        CourseBoardScreen(api) { showCourseBoard = false }
        return
    }
    // Set by the crews list; checked before showCrews, so the lineup covers the list and Back
    // returns to it.
    openCrew?.let { crew ->
        SystemBack { openCrew = null }
        CrewLineupScreen(api, crew) { openCrew = null }
        return
    }
    if (showLiveTiming) {
        SystemBack { showLiveTiming = false }
        LiveTimingScreen(api, outbox, timing) { showLiveTiming = false }
        return
    }
    if (showSessions) {
        SystemBack { showSessions = false }
        // The sessions screen gets the erg watch directly as its last argument.
        SessionsScreen(api, outbox, sessionFilter, { showSessions = false }, ergLiveWatch)
        return
    }
    if (showCrewPredictions) {
        SystemBack { showCrewPredictions = false }
        CrewPredictionsScreen(api) { showCrewPredictions = false }
        return
    }
    if (showCrews) {
        SystemBack { showCrews = false }
        CrewsScreen(api, { showCrews = false }) { openCrew = it }
        return
    }
    if (showSquadAssign) {
        SystemBack { showSquadAssign = false }
        SquadAssignScreen(api) { showSquadAssign = false }
        return
    }
    if (showAccessRequests) {
        SystemBack { showAccessRequests = false }
        AccessRequestsScreen(api) { showAccessRequests = false }
        return
    }
    ergTimelineMarker?.let { marker ->
        SystemBack { ergTimelineMarker = null }
        // A marker without an assignment id passes an empty string as the assignment.
        ErgTimelineScreen(ergLiveWatch, ergReplayApi, marker.assignmentId ?: "", marker.workoutName) { ergTimelineMarker = null }
        return
    }
    ergSquadMarker?.let { marker ->
        SystemBack { ergSquadMarker = null }
        // Its second callback sets the timeline marker, checked earlier, so the timeline covers
        // the squad view and its Back returns here.
        ErgSquadScreen(
            ergLiveWatch,
            marker.assignmentId ?: "",
            marker.workoutName,
            { ergSquadMarker = null },
            { ergTimelineMarker = marker },
        )
        return
    }
    if (showWaterLive) {
        SystemBack { showWaterLive = false }
        // Collected only while the water live screen shows.
        val live by ergLiveWatch.live.collectAsState()
        // A null map means no data yet and gives an empty list; only entries flagged onWater reach
        // the screen.
        val onWater = (live ?: emptyMap()).values.filter { it.onWater }
        // Holds a retain on the erg watch for as long as this screen is composed and releases it
        // when the screen leaves, the same pairing the Roster page uses.
        DisposableEffect(ergLiveWatch) {
            ergLiveWatch.retain()
            onDispose { ergLiveWatch.release() }
        }
        WaterLiveScreen(ergLiveWatch, api, onWater, { showWaterLive = false }, ergReplayApi)
        return
    }
    ergLiveMarker?.let { marker ->
        SystemBack { ergLiveMarker = null }
        // Without an assignment id there is no squad to open, so the screen gets a null squad
        // link.
        val onOpenSquad: (() -> Unit)? = if (marker.assignmentId == null) null else { { ergSquadMarker = marker } }
        ErgLiveScreen(ergLiveWatch, marker, onOpenSquad) { ergLiveMarker = null }
        return
    }
    strengthLiveId?.let { liveId ->
        SystemBack { strengthLiveId = null }
        StrengthLiveScreen(liftWatch, liveId, strengthLiveTitle) { strengthLiveId = null }
        return
    }
    // Every action on the detail sets a cover checked earlier (chat, assign, assigned workouts,
    // record test), so that screen covers the detail and Back returns to it.
    openAthleteId?.let { id ->
        SystemBack { openAthleteId = null }
        AthleteDetailScreen(
            api,
            id,
            { openAthleteId = null },
            { name -> dmAthleteName = name; dmAthleteId = id },
            { name -> assignWorkoutName = name; assignWorkoutFor = id },
            { name -> assignedWorkoutsName = name; assignedWorkoutsFor = id },
            { name -> recordTestName = name; recordTestFor = id },
            {
                // After a removal the detail closes and rosterVersion grows by one; RosterScreen
                // takes it as its reloadKey, so the roster reloads.
                openAthleteId = null
                rosterVersion += 1
            },
        )
        return
    }
    if (showClubProfile) {
        SystemBack { showClubProfile = false }
        ClubProfileRoute(session) { showClubProfile = false }
        return
    }
    if (showFindClub) {
        SystemBack { showFindClub = false }
        FindClubScreen(session) { showFindClub = false }
        return
    }
    // Needs damageReports; without them the flag is ignored.
    if (showDamage && damageReports != null) {
        SystemBack { showDamage = false }
        // The first callback clears the prefill once the route has it, the second closes the
        // route.
        DamageRoute(damageReports, damageRequest, { damageRequest = null }, { showDamage = false })
        return
    }
    if (showFeedback) {
        SystemBack { showFeedback = false }
        // The last callback opens an athlete; that check comes earlier, so the detail covers
        // feedback and Back returns to it.
        FeedbackScreen(api, outbox, feedbackFilter, { feedbackFilter = it }, { showFeedback = false }, { openAthleteId = it })
        return
    }
    // Back from any other tab returns to the briefing before leaving the app.
    SystemBack(tab != "Briefing") { tab = "Briefing" }
    // Only reached when no cover is set; the bar and the create button write tab and
    // showCreateSheet.
    Scaffold(
        bottomBar = { CoachTabBar(tab) { tab = it } },
        floatingActionButton = { CreateFab(tab) { showCreateSheet = true } },
    ) { padding ->
        CoachTabPages(
            padding = padding,
            tab = tab,
            scroll = tabScroll,
            session = session,
            api = api,
            outbox = outbox,
            localeController = localeController,
            messaging = messaging,
            chatRoomRequest = chatRoomRequest,
            onChatRoomRequestHandled = { chatRoomRequest = null },
            videoApi = videoApi,
            videoUploads = videoUploads,
            videoFiles = videoFiles,
            videoDraft = videoDraft,
            onVideoDraftHandled = { videoDraft = null },
            onPlayVideo = { playVideoId = it },
            onRecordVideo = { showRecorder = true },
            liftWatch = liftWatch,
            ergWatch = ergLiveWatch,
            onOpenStrengthLive = { id, title -> strengthLiveTitle = title; strengthLiveId = id },
            onOpenErgLive = { ergLiveMarker = it },
            onOpenWaterLive = { showWaterLive = true },
            rosterVersion = rosterVersion,
            onOpenAthlete = { openAthleteId = it },
            damageReports = damageReports,
            onOpenDamage = { showDamage = true },
            campOutbox = campOutbox,
            campItems = campItems,
            campsOffered = campsOffered,
            onOpenCamps = { showCamps = true },
            onOpenClubProfile = { showClubProfile = true },
            onOpenFindClub = { showFindClub = true },
            onOpenFeedback = { showFeedback = true },
            onOpenErgLeaderboard = { showErgLeaderboard = true },
            onOpenCourseBoard = { showCourseBoard = true },
            onOpenErgRaces = { showErgRaces = true },
            onOpenSeatRaces = { showSeatRaces = true },
            onOpenSharedWithMe = { showSharedWithMe = true },
            onOpenCrews = { showCrews = true },
            onOpenSessions = { showSessions = true },
            onOpenLiveTiming = { showLiveTiming = true },
            onOpenCrewPredictions = { showCrewPredictions = true },
            onOpenSquadAssign = { showSquadAssign = true },
            onOpenSquadTest = { showSquadTest = true },
            onOpenAccessRequests = { showAccessRequests = true },
            onOpenNotificationSettings = { showNotificationSettings = true },
        )
    }
    // Composed after the Scaffold so it draws over the current page; each action goes through
    // onCreateAction, which closes the sheet and sets the chosen flag, and on the next composition
    // that flag's cover replaces the tabs.
    if (showCreateSheet) {
        CreateSheet(
            { action ->
                onCreateAction(
                    showCreateSheetState,
                    showNewSessionState,
                    pickAthleteForState,
                    showSquadAssignState,
                    showRecordTestChoiceState,
                    showLactateState,
                    showCrewsState,
                    tabState,
                    action,
                )
            },
        ) { showCreateSheet = false }
    }
    // Opened by the create menu's RecordTest action; the first option opens the athlete picker
    // with "test", the second opens the squad test, the third only closes.
    if (showRecordTestChoice) {
        RecordTestChoiceSheet(
            {
                showRecordTestChoice = false
                // Must stay the literal the picker compares against, or the pick would assign a
                // workout instead.
                pickAthleteFor = "test"
            },
            {
                showRecordTestChoice = false
                showSquadTest = true
            },
            { showRecordTestChoice = false },
        )
    }
}

/**
 * The page of the selected tab, under the outbox's pending and rejected banners. The Roster page
 * holds the strength and erg watches while it shows, so its live lines stay current.
 */
@Composable
private fun CoachTabPages(
    padding: PaddingValues,
    tab: String,
    scroll: ScrollState,
    session: AuthSession,
    api: CoachApi,
    outbox: CoachOutbox,
    localeController: LocaleController,
    messaging: MessagingController,
    chatRoomRequest: String?,
    onChatRoomRequestHandled: () -> Unit,
    videoApi: VideoApi,
    videoUploads: VideoUploads?,
    videoFiles: VideoFiles?,
    videoDraft: LocalVideo?,
    onVideoDraftHandled: () -> Unit,
    onPlayVideo: (String) -> Unit,
    onRecordVideo: () -> Unit,
    liftWatch: StrengthWatch,
    ergWatch: ErgWatch,
    onOpenStrengthLive: (String, String) -> Unit,
    onOpenErgLive: (ErgMarker) -> Unit,
    onOpenWaterLive: () -> Unit,
    rosterVersion: Int,
    onOpenAthlete: (String) -> Unit,
    damageReports: DamageReports?,
    onOpenDamage: () -> Unit,
    campOutbox: CampOutbox?,
    campItems: List<CampOutboxItem>,
    campsOffered: Boolean,
    onOpenCamps: () -> Unit,
    onOpenClubProfile: () -> Unit,
    onOpenFindClub: () -> Unit,
    onOpenFeedback: () -> Unit,
    onOpenErgLeaderboard: () -> Unit,
    onOpenCourseBoard: () -> Unit,
    onOpenErgRaces: () -> Unit,
    onOpenSeatRaces: () -> Unit,
    onOpenSharedWithMe: () -> Unit,
    onOpenCrews: () -> Unit,
    onOpenSessions: () -> Unit,
    onOpenLiveTiming: () -> Unit,
    onOpenCrewPredictions: () -> Unit,
    onOpenSquadAssign: () -> Unit,
    onOpenSquadTest: () -> Unit,
    onOpenAccessRequests: () -> Unit,
    onOpenNotificationSettings: () -> Unit,
) {
    // Banners stack above the page, and the padding keeps everything clear of the Scaffold's
    // bottom bar and other bars.
    Column(Modifier.fillMaxSize().padding(padding)) {
        ClubProfileBanner(session, onOpenClubProfile)
        PendingSyncBanner(outbox)
        RejectedSyncBanner(outbox)
        // weight(1f) gives the page whatever height the banners leave.
        Box(Modifier.weight(1f)) {
            // Any string that is not one of the four named tabs falls to else and shows the
            // briefing.
            when (tab) {
                "Roster" -> {
                    // Keyed on both watches; switching off Roster, or a cover replacing the tabs,
                    // disposes this and releases both watches.
                    DisposableEffect(liftWatch, ergWatch) {
                        liftWatch.retain()
                        ergWatch.retain()
                        onDispose {
                            liftWatch.release()
                            ergWatch.release()
                        }
                    }
                    val live by liftWatch.live.collectAsState()
                    val ergLive by ergWatch.live.collectAsState()
                    // rosterVersion is the reload key, so a removal from the athlete detail
                    // reloads this list; a strength line opens its live screen with the session id
                    // and athlete name.
                    RosterScreen(
                        api,
                        reloadKey = rosterVersion,
                        live = live,
                        onOpenLive = { onOpenStrengthLive(it.sessionId, it.athleteName) },
                        ergLive = ergLive,
                        onOpenErg = onOpenErgLive,
                        onOpenAthlete = onOpenAthlete,
                    )
                }
                "Messages" -> MessagesTab(messaging, chatRoomRequest, onChatRoomRequestHandled)
                "Videos" -> VideoListScreen(
                    videoApi,
                    onPlayVideo,
                    uploads = videoUploads,
                    files = videoFiles,
                    recorded = videoDraft,
                    onRecordedHandled = onVideoDraftHandled,
                    onRecord = if (videoFiles != null) onRecordVideo else null,
                )
                "More" -> MoreScreen(
                    session,
                    localeController,
                    onErgLeaderboard = onOpenErgLeaderboard,
                    onCourseBoard = onOpenCourseBoard,
                    onErgRaces = onOpenErgRaces,
                    onSeatRaces = onOpenSeatRaces,
                    onWater = onOpenWaterLive,
                    onSharedWithMe = onOpenSharedWithMe,
                    onCrews = onOpenCrews,
                    onSessions = onOpenSessions,
                    onLiveTiming = onOpenLiveTiming,
                    onCrewPredictions = onOpenCrewPredictions,
                    onSquadAssign = onOpenSquadAssign,
                    onSquadTest = onOpenSquadTest,
                    onAccessRequests = onOpenAccessRequests,
                    onNotificationSettings = onOpenNotificationSettings,
                    onFeedback = onOpenFeedback,
                    onFindClub = onOpenFindClub,
                    onDamage = if (damageReports != null) onOpenDamage else null,
                    // Camp receipts show while a camp is reachable, or while receipts still wait
                    // to be sent.
                    onCampReceipts = if (campOutbox != null && (campsOffered || campItems.isNotEmpty())) onOpenCamps else null,
                    outbox = outbox,
                    campOutbox = campOutbox,
                    scrollState = scroll,
                )
                else -> BriefingScreen(api, outbox, onOpenAthlete)
            }
        }
    }
}

// Stores the picked name, then the key it was picked for.
private fun firstSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setFirstSelectionName(nameState, name)
    setFirstSelectionKey(keyState, key)
}

/**
 * Same shape as the first handler: the returned lambda keeps key and both states, and each call
 * writes the name before the key.
 */
private fun secondSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setSecondSelectionName(nameState, name)
    setSecondSelectionKey(keyState, key)
}

/**
 * Same shape again; the picked name goes in first, then the fixed key.
 */
private fun thirdSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setThirdSelectionName(nameState, name)
    setThirdSelectionKey(keyState, key)
}

/**
 * Each of these setters writes exactly the value it is given, with no check.
 */
private fun setFirstSelectionName(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setFirstSelectionKey(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setSecondSelectionName(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setSecondSelectionKey(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setThirdSelectionName(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setThirdSelectionKey(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun CreateFab(
    tab: String,
    onClick: () -> Unit,
) {
    // Messages and Videos get no create button; every other tab string, including unknown ones,
    // shows it.
    if (tab == "Messages" || tab == "Videos") return
    FloatingActionButton(
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) { Icon(AppIcons.Add, contentDescription = stringResource(Res.string.cd_add_client)) }
}

/**
 * Each Tab entry supplies a label resource and selected and unselected icons, and the label serves
 * as both the text and the icon's content description.
 */
@Composable
private fun CoachTabBar(tab: String, onSelect: (String) -> Unit) {
    // Bottom navigation with one item per tab.
    ShortNavigationBar {
        // Items follow the Tab declaration order. The selected tab is a constant's name, so
        // any other value leaves no item highlighted.
        Tab.entries.forEach { entry ->
            val selected = tab == entry.name
            // A click passes the constant's name, the same string CoachTabs stores and
            // CoachTabPages matches.
            ShortNavigationBarItem(
                selected = selected,
                onClick = { onSelect(entry.name) },
                icon = {
                    Icon(
                        if (selected) {
                            // The selected entry shows its selectedIcon, all others their
                            // unselectedIcon.
                            entry.selectedIcon
                        } else {
                            entry.unselectedIcon
                        },
                        contentDescription = stringResource(entry.label),
                    )
                },
                label = { Text(stringResource(entry.label)) },
            )
        }
    }
}

// Loads the camp outbox and sends queued camps, again whenever the app returns to the foreground.
@Composable
private fun CampSender(outbox: CampOutbox) {
    // Tied to CampSender's composition, used to start a flush from the non-suspending foreground
    // callback.
    val scope = rememberCoroutineScope()
    LaunchedEffect(outbox) {
        // Loads the stored queue before collecting, so the first drain sees entries saved earlier.
        outbox.load()
        // collectLatest cancels a drain still running when items change and starts a new one,
        // which wakes again when the next backed-off entry is due. runCatching keeps a failed
        // drain from ending the collection, so later queue changes still trigger sends.
        outbox.items.collectLatest { runCatching { flushCampOutbox(outbox) } }
    }
    // Each return to the foreground starts one flush; a failure is swallowed, so the next return
    // or queue change tries again.
    OnForegroundReturn { scope.launch { runCatching { outbox.flush() } } }
}

@Composable
private fun PendingSyncBanner(outbox: CoachOutbox) {
    // The count is passed twice, once to pick the plural form and once as the format argument, so
    // 1 and 3 pick different forms, each with its number filled in; at zero or below no bar shows.
    val pending by outbox.pending.collectAsState()
    if (pending > 0) {
        PendingSyncBar(
            pluralStringResource(
                Res.plurals.syncing_changes,
                pending,
                pending,
            ),
        )
    }
}

@Composable
private fun RejectedSyncBanner(outbox: CoachOutbox) {
    // The bar's action calls acknowledgeRejected on the outbox, which owns the rejected count.
    val rejected by outbox.rejected.collectAsState()
    if (rejected > 0) {
        RejectedSyncBar(
            pluralStringResource(
                Res.plurals.sync_rejected,
                rejected,
                rejected,
            ),
            { outbox.acknowledgeRejected() },
        )
    }
}

// Closes the create menu and opens the flow for the chosen action.
private fun onCreateAction(
    showCreate: MutableState<Boolean>,
    showSession: MutableState<Boolean>,
    prefilledAthlete: MutableState<String?>,
    showAssignCrew: MutableState<Boolean>,
    showRecordLift: MutableState<Boolean>,
    showLactateTest: MutableState<Boolean>,
    showLineup: MutableState<Boolean>,
    showBroadcast: MutableState<String>,
    action: CreateAction,
) {
    // Closes the menu before setting the next flag, so the menu and the chosen screen never show
    // together.
    showCreate.value = false
    when (action) {
        CreateAction.Session -> showSession.value = true
        // Writes the "assign" intent, which opens the athlete picker for a workout assignment.
        CreateAction.AssignAthlete -> prefilledAthlete.value = "assign"
        // The state passed as showAssignCrew is the squad-assign flag, so this opens the squad
        // assignment screen.
        CreateAction.AssignSquad -> showAssignCrew.value = true
        // The state passed as showRecordLift is the record-test choice flag, so this opens the
        // choice sheet rather than a test screen.
        CreateAction.RecordTest -> showRecordLift.value = true
        CreateAction.LactateTest -> showLactateTest.value = true
        // The state passed as showLineup is the crews flag, so this opens the crews list.
        CreateAction.Lineup -> showLineup.value = true
        // Messaging the squad switches to the Messages tab.
        CreateAction.MessageSquad -> showBroadcast.value = "Messages"
    }
}

/**
 * Each accessor below reads or writes one MutableState's value and does nothing else; they differ
 * only in the value type.
 */
private fun readState1(
  state: MutableState<String>,
): String = state.value

private fun readState4(
  state: MutableState<String>,
): String = state.value

private fun readState7(
  state: MutableState<Int>,
): Int = state.value

private fun writeState8(
  state: MutableState<Int>,
  value: Int,
) {
  state.value = value
}

private fun readState10(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState11(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState13(
  state: MutableState<String>,
): String = state.value

private fun readState16(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState17(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState19(
  state: MutableState<DamageRequest>,
): DamageRequest = state.value

private fun readState23(
  state: MutableState<String?>,
): String? = state.value

/**
 * Used by onCoachNamed to store its kind argument.
 */
private fun writeState24(
  state: MutableState<String?>,
  value: String?,
) {
  state.value = value
}

private fun readState26(
  state: MutableState<String>,
): String = state.value

/**
 * Used by onCoachNamed to store the name.
 */
private fun writeState27(
  state: MutableState<String>,
  value: String,
) {
  state.value = value
}

private fun readState29(
  state: MutableState<String>,
): String = state.value

private fun writeState30(
  state: MutableState<String>,
  value: String,
) {
  state.value = value
}

private fun readState32(
  state: MutableState<String>,
): String = state.value

private fun writeState33(
  state: MutableState<String>,
  value: String,
) {
  state.value = value
}

private fun readState35(
  state: MutableState<String>,
): String = state.value

private fun readState38(
  state: MutableState<String>,
): String = state.value

private fun readState41(
  state: MutableState<String>,
): String = state.value

private fun writeState42(
  state: MutableState<String>,
  value: String,
) {
  state.value = value
}

private fun readState44(
  state: MutableState<String>,
): String = state.value

private fun writeState45(
  state: MutableState<String>,
  value: String,
) {
  state.value = value
}

private fun readState47(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState48(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState50(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState51(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState53(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState54(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState56(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState57(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState59(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState60(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState62(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState63(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState65(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState66(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState68(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState69(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState71(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState72(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState74(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState75(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState77(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState78(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState80(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState81(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState83(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState84(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState86(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState87(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState89(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState90(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState92(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState93(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState95(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState96(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState98(
  state: MutableState<String?>,
): String? = state.value

private fun writeState99(
  state: MutableState<String?>,
  value: String?,
) {
  state.value = value
}

private fun readState101(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState102(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState104(
  state: MutableState<FeedbackFilter>,
): FeedbackFilter = state.value

private fun readState107(
  state: MutableState<CrewDto>,
): CrewDto = state.value

private fun readState110(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState111(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState113(
  state: MutableState<String>,
): String = state.value

private fun readState116(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState117(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState119(
  state: MutableState<LocalVideo>,
): LocalVideo = state.value

private fun readState124(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState125(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState127(
  state: MutableState<CoachCampDto>,
): CoachCampDto = state.value

private fun readState130(
  state: MutableState<CampForm?>,
): CampForm? = state.value

private fun readState136(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState137(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

/**
 * Clears [service] and stores the picked [id] and [name] either in the test
 * slots or in the regular ones, depending on [kind].
 */
private fun onCampPicked(
  kind: String?,
  service: MutableState<String?>,
  trFile: MutableState<String>,
  ereg: MutableState<String>,
  trNum: MutableState<String>,
  mil4: MutableState<String>,
  id: String,
  name: String,
) {
  // Clears service first; then with kind "test", id "7" and name "N", trFile becomes "N" and ereg
  // "7", while any other kind, null included, puts "N" in trNum and "7" in mil4.
  writeState99(service, null)
  if (kind == "test") {
    writeState45(trFile, name)
    writeState42(ereg, id)
  } else {
    writeState33(trNum, name)
    writeState30(mil4, id)
  }
}

private fun readState153(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun readState156(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun writeState157(
  state: MutableState<ErgMarker>,
  value: ErgMarker,
) {
  state.value = value
}

private fun readState159(
  state: MutableState<ErgMarker>,
): ErgMarker = state.value

private fun writeState160(
  state: MutableState<ErgMarker>,
  value: ErgMarker,
) {
  state.value = value
}

private fun readState162(
  state: MutableState<Boolean>,
): Boolean = state.value

private fun writeState163(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

private fun readState166(
  state: MutableState<String>,
): String = state.value

private fun readState169(
  state: MutableState<String>,
): String = state.value

private fun onCoachNamed(
  kind: String?,
  coachName: MutableState<String>,
  coachId: MutableState<String?>,
  name: String,
) {
  // Writes the name, then stores kind, not the name or an id, into coachId.
  writeState27(coachName, name)
  writeState24(coachId, kind)
}

/**
 * Renders the camp form picked in [form] against the [fresh] directory
 * snapshot. Every form's Done calls [onDone], which goes back to the camp.
 */
@Composable
internal fun CampFormScreen(
  fresh: CampDirectory.Fresh,
  form: CampForm,
  outbox: CampOutbox,
  onDone: () -> Unit,
): Unit {
  // The two New branches pass no existing row, while Edit hands its queued row in as existing.
  // Every branch calls onDone on Done.
  when (form) {
    // A new receipt starts with no existing row.
    CampForm.NewReceipt -> {
      CampReceiptForm(
        fresh = fresh,
        outbox = outbox,
        onDone = onDone,
      )
    }
    CampForm.NewMileage -> {
      CampMileageForm(
        fresh = fresh,
        outbox = outbox,
        onDone = onDone,
      )
    }
    is CampForm.Edit -> {
      // The queued row's entry decides which form edits it.
      when (form.item.entry) {
        is CampEntry.Receipt -> {
          // Editing hands the queued row in as existing, so the receipt form starts from it.
          CampReceiptForm(
            fresh = fresh,
            outbox = outbox,
            existing = form.item,
            onDone = onDone,
          )
        }
        is CampEntry.Mileage -> {
          CampMileageForm(
            fresh = fresh,
            outbox = outbox,
            existing = form.item,
            onDone = onDone,
          )
        }
      }
    }
  }
}

/**
 * The coach's camp folder for the camp identified by [dto].
 */
@Composable
private fun CampFilesPane(
  api: CampFilesApi,
  dto: CoachCampDto,
  uploads: CampUploads?,
  modifier: Modifier,
): Unit {
  // The camp's id is passed as campFile, so the folder pane is tied to that camp.
  CampFolderPane(
    api = api,
    campFile = dto.id,
    uploads = uploads,
    modifier = modifier,
  )
}

/**
 * The coach's seat races screen. Its Done flips [showCreate] back off; the
 * callback is remembered over [showCreate].
 */
@Composable
private fun seatRacesPane(
  session: AuthSession,
  api: CoachApi,
  outbox: CoachOutbox,
  showCreate: MutableState<Boolean>,
): Unit {
  // Keyed on showCreate, the lambda is kept across recompositions and rebuilt only when a
  // different state object is passed in. SeatRaceScreen therefore gets the same onDone instance
  // each time.
  val onDone: () -> Unit = remember(showCreate) {
    { writeState57(showCreate, false) }
  }
  // Gets the remembered onDone, so Done writes false into showCreate.
  SeatRaceScreen(session, api, outbox, onDone)
}

/**
 * Stores the picked [marker] in [selected].
 */
private fun onErgMarkerPicked(
  marker: ErgMarker,
  selected: MutableState<ErgMarker>,
): Unit {
  // Writes the marker directly, with no check.
  writeState157(selected, marker)
}

/**
 * Stores the selected [marker] in [selected].
 */
private fun onErgMarkerSelected(
  marker: ErgMarker,
  selected: MutableState<ErgMarker>,
): Unit {
  // Writes the marker directly, with no check.
  writeState160(selected, marker)
}
