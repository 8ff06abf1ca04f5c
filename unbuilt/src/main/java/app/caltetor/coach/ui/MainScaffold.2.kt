package app.caltetor.coach.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import app.caltetor.coach.data.FeedbackFilter
import app.caltetor.coach.data.ReadCache
import app.caltetor.coach.data.SeatRaceApi
import app.caltetor.coach.data.SessionFilterStore
import app.caltetor.coach.data.SquadTestStore
import app.caltetor.coach.data.TimingStore
import app.caltetor.coach.data.ergWatch
import app.caltetor.coach.data.strengthWatch
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.camp_mileage_title
import app.caltetor.coach.resources.camp_receipt_title
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFolders
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.club.ClubProfileRoute
import app.caltetor.core.club.FindClubScreen
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.DamageRequest
import app.caltetor.core.damage.DamageRoute
import app.caltetor.core.damage.damageRequestFrom
import app.caltetor.core.design.SystemBack
import app.caltetor.core.messaging.DirectChatRoute
import app.caltetor.core.messaging.MessagingController
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.video.LocalVideo
import app.caltetor.core.video.VideoApi
import app.caltetor.core.video.VideoFiles
import app.caltetor.core.video.VideoPlayerScreen
import app.caltetor.core.video.VideoRecordScreen
import app.caltetor.core.video.VideoUploads
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.stringResource

/**
 * Root of the coach UI. Effects and senders above the covers run whatever is on screen. After
 * that, a fixed chain of full-screen covers is checked, and the first set one replaces the tabs.
 * Only when none is set are the tab scaffold and its sheets composed.
 */
@Composable
private fun CoachTabs(session: AuthSession, matrixDataDir: String, deepLink: DeepLinkRequest?, localeController: LocaleController, campOutbox: CampOutbox?, cache: ReadCache, campUploads: CampUploads?, videoUploads: VideoUploads?, videoFiles: VideoFiles?, damageReports: DamageReports?) {
    var tab by rememberSaveable { mutableStateOf("Briefing") }
    val tabScroll = rememberScrollState()
    var openAthleteId by rememberSaveable { mutableStateOf<String?>(null) }
    // Bumped when the athlete detail closes after a removal.
    var rosterVersion by rememberSaveable { mutableStateOf(0) }
    var showSessions by rememberSaveable { mutableStateOf(false) }
    var chatRoomRequest by rememberSaveable { mutableStateOf<String?>(null) }
    var showDamage by rememberSaveable { mutableStateOf(false) }
    // Held with remember only, so a prefill is lost on recreation while showDamage survives.
    var damageRequest by remember { mutableStateOf<DamageRequest?>(null) }
    // Reruns whenever deepLink changes. The route it sets is only seen once no earlier cover in
    // the chain is set, so a cover already open stays on top.
    LaunchedEffect(deepLink) {
        // A damage link wins over the other deep-link routes.
        if (damageReports != null) {
            val prefill = damageRequestFrom(deepLink?.url)
            if (prefill != null) {
                damageRequest = prefill
                showDamage = true
                // Returning here keeps a damage link from also setting a coach route.
                return@LaunchedEffect
            }
        }
        when (val nav = coachNavFor(deepLink?.url)) {
            is CoachNav.OpenAthlete -> openAthleteId = nav.id
            CoachNav.OpenAlerts -> tab = "Briefing"
            CoachNav.OpenSessions -> showSessions = true
            is CoachNav.OpenMessages -> { tab = "Messages"; chatRoomRequest = nav.roomId }
            null -> Unit
        }
    }
    var dmAthleteId by rememberSaveable { mutableStateOf<String?>(null) }
    var dmAthleteName by rememberSaveable { mutableStateOf("") }
    var assignWorkoutFor by rememberSaveable { mutableStateOf<String?>(null) }
    var assignWorkoutName by rememberSaveable { mutableStateOf("") }
    var assignedWorkoutsFor by rememberSaveable { mutableStateOf<String?>(null) }
    var assignedWorkoutsName by rememberSaveable { mutableStateOf("") }
    var recordTestFor by rememberSaveable { mutableStateOf<String?>(null) }
    var recordTestName by rememberSaveable { mutableStateOf("") }
    var showErgLeaderboard by rememberSaveable { mutableStateOf(false) }
    var showCourseBoard by rememberSaveable { mutableStateOf(false) }
    var showErgRaces by rememberSaveable { mutableStateOf(false) }
    var showSeatRaces by rememberSaveable { mutableStateOf(false) }
    var showSharedWithMe by rememberSaveable { mutableStateOf(false) }
    var showCrews by rememberSaveable { mutableStateOf(false) }
    var showCrewPredictions by rememberSaveable { mutableStateOf(false) }
    var showLiveTiming by rememberSaveable { mutableStateOf(false) }
    var showSquadAssign by rememberSaveable { mutableStateOf(false) }
    var showAccessRequests by rememberSaveable { mutableStateOf(false) }
    var showFeedback by rememberSaveable { mutableStateOf(false) }
    var showFindClub by rememberSaveable { mutableStateOf(false) }
    var showCreateSheet by rememberSaveable { mutableStateOf(false) }
    var showNewSession by rememberSaveable { mutableStateOf(false) }
    var showLactate by rememberSaveable { mutableStateOf(false) }
    var showRecordTestChoice by rememberSaveable { mutableStateOf(false) }
    var showSquadTest by rememberSaveable { mutableStateOf(false) }
    // What the athlete picker was opened for ("test" records a test, anything else assigns a workout).
    var pickAthleteFor by rememberSaveable { mutableStateOf<String?>(null) }
    var showClubProfile by rememberSaveable { mutableStateOf(false) }
    // Held with remember only, so the filter resets to its default on recreation.
    var feedbackFilter by remember { mutableStateOf(FeedbackFilter()) }
    var openCrew by remember { mutableStateOf<CrewDto?>(null) }
    var showNotificationSettings by rememberSaveable { mutableStateOf(false) }
    var playVideoId by rememberSaveable { mutableStateOf<String?>(null) }
    var showRecorder by rememberSaveable { mutableStateOf(false) }
    var videoDraft by remember { mutableStateOf<LocalVideo?>(null) }
    val videoApi = remember { VideoApi(session.authedClient) }
    // Re-enqueue recorded clips that were not posted yet.
    LaunchedEffect(videoUploads) { videoUploads?.resume() }

    var showCamps by rememberSaveable { mutableStateOf(false) }
    var openCamp by remember { mutableStateOf<CoachCampDto?>(null) }
    var campForm by remember { mutableStateOf<CampForm?>(null) }
    val api = remember { CoachApi(session.authedClient) }
    val campApi = remember { CampApi(session.authedClient) }
    val campDirectory = remember { CampDirectory(campApi, session.store) }
    var campsOffered by remember { mutableStateOf(false) }
    // Without a camp outbox, an empty list is collected, so campItems is never null.
    val campItems by (campOutbox?.items ?: MutableStateFlow(emptyList<CampOutboxItem>())).collectAsState()
    // Whether any camp is reachable; a failed load counts as none.
    LaunchedEffect(campOutbox, tab == "More") {
        if (campOutbox == null) return@LaunchedEffect
        campsOffered = runCatching { campDirectory.load().camps.isNotEmpty() }.getOrDefault(false)
    }
    if (campOutbox != null) {
        // Composed before any cover returns, so camp sending keeps going while a cover is shown.
        CampSender(campOutbox)
    }
    val campFilesApi = remember { CampFilesApi(session.authedClient) }
    val campFolders = remember { CampFolders(campFilesApi, session.store) }
    val campFolderList by campFolders.folders.collectAsState()
    LaunchedEffect(campUploads) { campUploads?.resume() }
    // Restores on each change of open camp. The server is refreshed only while a camp is open.
    LaunchedEffect(campFolders, openCamp?.id) {
        campFolders.restore()
        if (openCamp != null) campFolders.refresh()
    }
    // A new cache builds a new outbox, which also restarts the flush and retry effects keyed on
    // it.
    val outbox = remember(cache) { CoachOutbox(api, session.store, SeatRaceApi(session.authedClient), cache) }
    val timing = remember { TimingStore(session.store) }
    val squadStore = remember { SquadTestStore(session.store) }
    val sessionFilter = remember { SessionFilterStore(session.store) }
    val messaging = remember { MessagingController(session.repository, matrixDataDir) }
    // This scope ends when CoachTabs leaves composition, and with it the strength and erg watches.
    val watchScope = rememberCoroutineScope()
    val liftWatch = remember { strengthWatch(session, watchScope) }
    val ergLiveWatch = remember { ergWatch(session, watchScope) }
    var ergLiveMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var ergSquadMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var ergTimelineMarker by remember { mutableStateOf<ErgMarker?>(null) }
    var showWaterLive by remember { mutableStateOf(false) }
    val ergReplayApi = remember { ErgReplayApi(session.authedClient) }
    var strengthLiveId by rememberSaveable { mutableStateOf<String?>(null) }
    var strengthLiveTitle by rememberSaveable { mutableStateOf("") }
    // Drain whatever is pending on entry.
    LaunchedEffect(outbox) { outbox.flush() }
    val pending by outbox.pending.collectAsState()
    // While anything is pending, retry the flush, doubling the wait from 5 s up to 60 s.
    LaunchedEffect(outbox, pending) {
        if (pending <= 0) return@LaunchedEffect
        // Waits run 5, 10, 20, 40, 60, 60… seconds; the cap holds the wait at 60 s.
        var intervalMs = 5_000L
        while (true) {
            delay(intervalMs)
            outbox.flush()
            intervalMs = (intervalMs * 2).coerceAtMost(60_000L)
        }
    }

    // Full-screen covers: the first one whose state is set replaces the tabs.
    if (showRecorder && videoFiles != null) {
        SystemBack { showRecorder = false }
        VideoRecordScreen(
            videoFiles,
            { video -> videoDraft = video; showRecorder = false; tab = "Videos" },
            { showRecorder = false },
        )
        // Each cover returns here, so nothing below it in the chain is composed.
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
    // The picker clears itself first. The record-test and assign-workout covers sit earlier in the
    // chain, so the chosen one shows on the next pass. The name is set before the id so the cover
    // never shows without it.
    pickAthleteFor?.let { intent ->
        SystemBack { pickAthleteFor = null }
        AthletePickerScreen(
            api,
            { pickAthleteFor = null },
            { athleteId, athleteName ->
                pickAthleteFor = null
                // Only "test" records a test. The create sheet passes "assign", which lands in the
                // else branch.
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
    // The form sits before the camp screen in the chain, so it draws over it. Closing the form
    // leaves openCamp set, which returns to that camp.
    if (campOutbox != null && camp != null && form != null) {
        SystemBack { campForm = null }
        val title = stringResource(
            if (form == CampForm.NewMileage || (form as? CampForm.Edit)?.item?.entry is CampEntry.Mileage) {
                Res.string.camp_mileage_title
            } else {
                Res.string.camp_receipt_title
            }
        )
        // The form is built from the camp the gate hands in, not from camp. The gate can also
        // replace openCamp.
        CampFreshGate(campDirectory, camp, title, { campForm = null }, { openCamp = it }) { fresh ->
            CampFormScreen(fresh, form, campOutbox) { campForm = null }
        }
        return
    }
    if (campOutbox != null && camp != null) {
        SystemBack { openCamp = null }
        // The files pane only shows for camps that have a folder.
        val filesPane: (@Composable (Modifier) -> Unit)? =
            if (campFolderList.orEmpty().any { it.id == camp.id }) {
                { modifier -> CampFilesPane(campFilesApi, camp, campUploads, modifier) }
            } else {
                null
            }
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
        // The seat race screen reaches the erg watch through LocalErgWatch rather than a
        // parameter.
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
        ErgTimelineScreen(ergLiveWatch, ergReplayApi, marker.assignmentId ?: "", marker.workoutName) { ergTimelineMarker = null }
        return
    }
    ergSquadMarker?.let { marker ->
        SystemBack { ergSquadMarker = null }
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
        val live by ergLiveWatch.live.collectAsState()
        // A null live map is treated as empty, and only athletes on the water are passed on.
        val onWater = (live ?: emptyMap()).values.filter { it.onWater }
        // Holds the live watch for as long as this cover is composed. Every retain is paired with
        // a release on dispose.
        DisposableEffect(ergLiveWatch) {
            ergLiveWatch.retain()
            onDispose { ergLiveWatch.release() }
        }
        WaterLiveScreen(ergLiveWatch, api, onWater, { showWaterLive = false }, ergReplayApi)
        return
    }
    ergLiveMarker?.let { marker ->
        SystemBack { ergLiveMarker = null }
        // The squad view is offered only when the marker has an assignment. The squad view sits
        // before this screen in the chain, so closing it comes back here.
        val onOpenSquad: (() -> Unit)? = if (marker.assignmentId == null) null else { { ergSquadMarker = marker } }
        ErgLiveScreen(ergLiveWatch, marker, onOpenSquad) { ergLiveMarker = null }
        return
    }
    strengthLiveId?.let { liveId ->
        SystemBack { strengthLiveId = null }
        StrengthLiveScreen(liftWatch, liveId, strengthLiveTitle) { strengthLiveId = null }
        return
    }
    // Detail comes late in the chain. The message, assign, assigned-workouts and record-test
    // covers it opens sit earlier, so they cover it. Closing them returns here because
    // openAthleteId stays set.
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
                openAthleteId = null
                // The bump is passed to the tab pages as rosterVersion after a removal.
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
    // With no damage reports, showDamage alone opens nothing.
    if (showDamage && damageReports != null) {
        SystemBack { showDamage = false }
        // The prefill is cleared through the callback once used.
        DamageRoute(damageReports, damageRequest, { damageRequest = null }, { showDamage = false })
        return
    }
    if (showFeedback) {
        SystemBack { showFeedback = false }
        // Opening an athlete from feedback shows the detail cover, which is earlier in the chain.
        // Back from it returns to feedback.
        FeedbackScreen(api, outbox, feedbackFilter, { feedbackFilter = it }, { showFeedback = false }, { openAthleteId = it })
        return
    }
    // Back from any other tab returns to the briefing before leaving the app.
    SystemBack(tab != "Briefing") { tab = "Briefing" }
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
    // Sheets are composed after the scaffold, so they overlay the tabs. They are reachable only
    // when no cover is set.
    if (showCreateSheet) {
        CreateSheet(
            { action ->
                showCreateSheet = false
                // Any action not listed switches to the Messages tab.
                when (action) {
                    CreateAction.NewSession -> showNewSession = true
                    CreateAction.AssignWorkout -> pickAthleteFor = "assign"
                    CreateAction.SquadAssign -> showSquadAssign = true
                    // Recording a test first asks whether it is for one athlete or the squad.
                    CreateAction.RecordTest -> showRecordTestChoice = true
                    CreateAction.Lactate -> showLactate = true
                    CreateAction.Crew -> showCrews = true
                    else -> tab = "Messages"
                }
            },
        ) { showCreateSheet = false }
    }
    // The first choice goes through the athlete picker in test mode. The second opens the squad
    // test.
    if (showRecordTestChoice) {
        RecordTestChoiceSheet(
            {
                showRecordTestChoice = false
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
