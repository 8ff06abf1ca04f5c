/*
 * Roots the coach app: it wraps the session store in preferences, loads them, and themes
 * everything by the stored appearance before choosing a screen. The screen comes from three
 * repository flows: the outdated-app flag wins first, then auth state picks login, the
 * limited-account screen or the main scaffold, with nothing drawn while auth is still null. Both
 * signed-in screens sit inside a club-profile gate and start damage sync for the user id. Each
 * route builds its own CoachOutbox and hands it, with the shared camp outbox, to coachSignOut; the
 * result feeds both the sign-out action and UnsentChangesDialog. Preferences, Bluetooth access and
 * damage reports reach all routes below through composition locals.
 */
package app.caltetor.coach

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import app.caltetor.coach.data.AppPreferences
import app.caltetor.coach.data.CampApi
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.SeatRaceApi
import app.caltetor.coach.ui.BluetoothAccess
import app.caltetor.coach.ui.LocaleController
import app.caltetor.coach.ui.LocalAppPreferences
import app.caltetor.coach.ui.LocalBluetoothAccess
import app.caltetor.coach.ui.MainScaffold
import app.caltetor.coach.ui.NoopLocaleController
import app.caltetor.coach.ui.coachSignOut
import app.caltetor.coach.ui.deleteAccount
import app.caltetor.coach.ui.requestDataExport
import app.caltetor.coach.ui.requestDeleteAccountCode
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.auth.MagicLink
import app.caltetor.core.auth.PasskeyAuthenticator
import app.caltetor.core.auth.UserDto
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.club.ClubProfileGate
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.DamageRequest
import app.caltetor.core.damage.DamageRoute
import app.caltetor.core.damage.DamageSync
import app.caltetor.core.damage.LocalDamageReports
import app.caltetor.core.damage.damageRequestFrom
import app.caltetor.core.damage.rememberDamageReports
import app.caltetor.core.design.AppOutdatedScreen
import app.caltetor.core.design.DataExportDialog
import app.caltetor.core.design.DeleteAccountDialog
import app.caltetor.core.design.LimitedAccountFeature
import app.caltetor.core.design.LimitedAccountScreen
import app.caltetor.core.design.LoginScreen
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.PasswordlessLogin
import app.caltetor.core.design.CaltetorTheme
import app.caltetor.core.design.SystemBack
import app.caltetor.core.design.UnsentChangesDialog
import app.caltetor.core.design.isDark
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_title
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.scan.ReceiptStore
import app.caltetor.core.video.VideoFiles
import app.caltetor.core.video.VideoUploads
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Shown as the app name on the outdated, limited-account and login screens.
 */
private const val APP_NAME = "caltetor · coach"

/**
 * The coach app root. Picks the route by auth state under the shared theme;
 * persisted preferences resolve the appearance here once, above every route.
 *
 * [deepLink] is a magic-link or damage URI to consume. [localeController] is
 * handed on to the main scaffold.
 */
@Composable
fun App(
    session: AuthSession,
    matrixDataDir: String,
    deepLink: DeepLinkRequest? = null,
    localeController: LocaleController = NoopLocaleController,
    passkeys: PasskeyAuthenticator? = null,
    receiptFiles: ReceiptStore? = null,
    storeUrl: String? = null,
    campUploads: CampUploads? = null,
    videoUploads: VideoUploads? = null,
    videoFiles: VideoFiles? = null,
    bluetooth: BluetoothAccess = remember { BluetoothAccess { true } },
) {
    // Keyed on the session, so a new session gets a new preferences wrapper, while recompositions
    // keep the same one.
    val preferences = remember(session) { AppPreferences(session.store) }
    // Runs once per preferences instance. Until it finishes, the theme uses whatever appearance
    // value the flow holds at first.
    LaunchedEffect(preferences) { preferences.load() }
    // Reading the appearance flow here means a stored change recomposes the whole themed tree.
    CaltetorTheme(isDark(preferences.appearance.collectAsState().value)) {
        val auth = session.repository.state.collectAsState()
        val limited = session.repository.accountLimited.collectAsState()
        val needsUpdate = session.repository.appOutdated.collectAsState()
        // The Unit key starts restoreSession once for the life of App. A different session passed
        // later does not run it again.
        LaunchedEffect(Unit) { restoreSession(session) }
        // A camp outbox needs both the signed-in user and a receipt store;
        // without either there is none.
        val userId = (auth.value as? AuthState.LoggedIn)?.userId
        val campOutbox =
            remember(session, userId, receiptFiles) {
                if (userId != null && receiptFiles != null) {
                    // The remember keys mean signing out or switching user drops this outbox, and
                    // a fresh one is built for the next user.
                    CampOutbox(CampApi(session.authedClient), session.store, receiptFiles)
                } else {
                    null
                }
            }
        // Damage reports, shared with every route below.
        val damageReports = rememberDamageReports(session)
        // Flag kept by [trackAuthState] across auth state changes.
        val authSettled = remember { mutableStateOf(false) }
        // Restarts on every auth value change, cancelling the previous run, and shares the
        // authSettled flag across those runs.
        LaunchedEffect(auth.value) { restoreSignedInState(preferences, auth, authSettled) }
        Surface(Modifier.fillMaxSize()) {
            // These providers let any route below read preferences, Bluetooth access and damage
            // reports without passing them as parameters.
            CompositionLocalProvider(
                LocalAppPreferences provides preferences,
                LocalBluetoothAccess provides bluetooth,
                LocalDamageReports provides damageReports,
            ) {
                when {
                    // Checked before auth, so an outdated client sees the update screen whether
                    // signed in or not. The signedIn flag only decides whether sign-out is
                    // offered.
                    needsUpdate.value ->
                        AppOutdatedRoute(session, campOutbox, storeUrl, signedIn = auth.value is AuthState.LoggedIn)
                    else ->
                        when (auth.value) {
                            is AuthState.LoggedIn ->
                                if (limited.value) {
                                    // Limited and full accounts both go through the same gate,
                                    // with DamageSync composed inside the gate's content next to
                                    // the route.
                                    ClubProfileGated(session, campOutbox) {
                                        // The cast repeats the branch check because auth is a
                                        // State read again here, not a smart-cast local.
                                        DamageSync(damageReports, (auth.value as AuthState.LoggedIn).userId)
                                        LimitedAccountRoute(session, campOutbox, damageReports, deepLink)
                                    }
                                } else {
                                    ClubProfileGated(session, campOutbox) {
                                        DamageSync(damageReports, (auth.value as AuthState.LoggedIn).userId)
                                        MainScaffold(
                                            session = session,
                                            matrixDataDir = matrixDataDir,
                                            deepLink = deepLink,
                                            localeController = localeController,
                                            campOutbox = campOutbox,
                                            campUploads = campUploads,
                                            videoUploads = videoUploads,
                                            videoFiles = videoFiles,
                                            damageReports = damageReports,
                                        )
                                    }
                                }
                            // The passkeys argument may be null, and LoginRoute then offers no
                            // passkey sign-in.
                            AuthState.LoggedOut -> LoginRoute(session, deepLink, passkeys)
                            // Before the stored session is read there is no route to show.
                            null -> Unit
                        }
                }
            }
        }
    }
}

// The app is too old for the server: offer the store link and, when signed in,
// a sign-out that first asks about unsent changes.
@Composable
private fun AppOutdatedRoute(
    session: AuthSession,
    campOutbox: CampOutbox?,
    storeUrl: String?,
    signedIn: Boolean,
) {
    // Used to open the store URL outside the app.
    val uriHandler = LocalUriHandler.current
    // With no remember keys, this outbox lives as long as this composable, even if the session
    // argument changes.
    val coachOutbox = remember {
        CoachOutbox(CoachApi(session.authedClient), session.store, SeatRaceApi(session.authedClient))
    }
    // The same protected object drives the sign-out button and the dialog below, so both share one
    // pending-request state.
    val protected = coachSignOut(session, coachOutbox, campOutbox)
    // Each callback is null when its input is missing: no store URL means no store button, and
    // being signed out means no sign-out button.
    AppOutdatedScreen(
        appName = APP_NAME,
        appVersion = session.clientVersion.appVersion,
        onOpenStore = storeUrl?.let { url -> { uriHandler.openUri(url) } },
        onSignOut = if (signedIn) protected::request else null,
    )
    UnsentChangesDialog(protected)
}

/**
 * Gives signed-in content a club-profile gate whose sign-out first asks about unsent changes,
 * using an outbox built for this gate.
 */
@Composable
private fun ClubProfileGated(
    session: AuthSession,
    campOutbox: CampOutbox?,
    content: @Composable () -> Unit,
) {
    // Built the same way as in the other routes. Each call site keeps its own instance.
    val coachOutbox =
        remember {
            CoachOutbox(
                CoachApi(session.authedClient),
                session.store,
                SeatRaceApi(session.authedClient),
            )
        }
    val protected = coachSignOut(session, coachOutbox, campOutbox)
    // The gate only receives protected::request, so any sign-out from inside it passes through the
    // unsent-changes check.
    ClubProfileGate(session, onSignOut = protected::request, content = content)
    UnsentChangesDialog(protected)
}

/**
 * The screen for a limited account: damage reports, the upgrade link,
 * sign-out, data export and account deletion.
 */
@Composable
private fun LimitedAccountRoute(
    session: AuthSession,
    campOutbox: CampOutbox?,
    damageReports: app.caltetor.core.damage.DamageReports,
    deepLink: DeepLinkRequest?,
) {
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    var email by remember { mutableStateOf<String?>(null) }
    // Kept as a State object so loadDeletingUser can write it directly. The delegate below reads
    // and clears it.
    val deletingState = remember { mutableStateOf<UserDto?>(null) }
    var deleting by deletingState
    var showExport by remember { mutableStateOf(false) }
    val coachOutbox =
        remember {
            CoachOutbox(
                CoachApi(session.authedClient),
                session.store,
                SeatRaceApi(session.authedClient),
            )
        }
    val protected = coachSignOut(session, coachOutbox, campOutbox)

    // Pull a fresh account type from the server; a failure stays silent.
    suspend fun recheck() {
        // The result is discarded, so nothing on this screen reacts to a failed refresh.
        runCatching { session.repository.refreshAccountType() }
    }

    LaunchedEffect(Unit) {
        // The email is read once from the store under the "user_email" key when the screen mounts,
        // before the first recheck.
        email = session.store.get("user_email")
        recheck()
    }
    // Check the account again whenever the app returns to the foreground.
    OnForegroundReturn { scope.launch { recheckLimitedAccountSession(session) } }
    // Only damage deep links have a screen to open here.
    var damageVisible by rememberSaveable { mutableStateOf(false) }
    var damageDeepLink by remember { mutableStateOf<DamageRequest?>(null) }
    // Keyed on the deep link. A null link, or a URL damageRequestFrom does not recognise, such as
    // a magic link, leaves the damage screen closed and any earlier request unchanged.
    LaunchedEffect(deepLink) {
        val request = damageRequestFrom(deepLink?.url)
        if (request != null) {
            damageDeepLink = request
            damageVisible = true
        }
    }
    // The visibility flag is saveable but the request is plain remembered. After recreation the
    // damage screen reopens without the pending request.
    if (damageVisible) {
        // The system back gesture closes the damage screen, the same as its own back action.
        SystemBack { damageVisible = false }
        DamageRoute(
            reports = damageReports,
            request = damageDeepLink,
            onRequestTaken = { damageDeepLink = null },
            onBack = { damageVisible = false },
        )
        // While the damage screen shows, the limited screen and its dialogs below are not composed
        // at all.
        return
    }
    val damageTitle = stringResource(Res.string.damage_title)
    LimitedAccountScreen(
        appName = APP_NAME,
        email = email,
        onUpgrade = { uriHandler.openUri("${session.baseUrl}/account/upgrade") },
        onSignOut = protected::request,
        onDownloadData = { showExport = true },
        onDeleteAccount = { scope.launch { loadDeletingUser(session, deletingState) } },
        features = listOf(LimitedAccountFeature(damageTitle) { damageVisible = true }),
    )
    UnsentChangesDialog(protected)
    // The export dialog stays until it is dismissed. Confirming calls requestDataExport with the
    // session.
    if (showExport) {
        DataExportDialog(
            onConfirm = { requestDataExport(session) },
            onDismiss = { showExport = false },
        )
    }
    // Shown only while a profile is loaded. Dismissing sets it back to null, and confirming passes
    // the user's proof to deleteAccount.
    deleting?.let { profile ->
        DeleteAccountDialog(
            accountEmail = profile.email,
            hasPassword = profile.hasPassword,
            onConfirm = { proof -> deleteAccount(session, profile, proof) },
            onRequestCode = { scope.launch { requestDeleteAccountCode(session) } },
            onDismiss = { deleting = null },
        )
    }
}

/**
 * Sign-in screen offering password, emailed magic link, optional passkey and automatic magic-link
 * consumption from the deep link, all reporting through shared loading and error states.
 */
@Composable
private fun LoginRoute(
    session: AuthSession,
    deepLink: DeepLinkRequest?,
    passkeys: PasskeyAuthenticator?,
) {
    // The raw State objects are passed to the sign-in helpers so they can set loading and error.
    // The delegates only read them for the screen.
    val loadingState = remember { mutableStateOf(false) }
    val loading by loadingState
    val errorState = remember { mutableStateOf<String?>(null) }
    val error by errorState
    // A magic-link request has been sent.
    val magicSentState = remember { mutableStateOf(false) }
    var magicSent by magicSentState
    // A magic-link token from the deep link is being exchanged right now.
    var consumingLink by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Runs [block] as one sign-in attempt, mapping typed failures to a readable
    // message.
    suspend fun attempt(block: suspend () -> Unit) = attemptLogin(loadingState, errorState, block)

    // Magic-link sign-in: consume the token from the deep link as soon as the
    // login screen mounts.
    val magicToken = remember(deepLink) { MagicLink.tokenFrom(deepLink?.url) }
    // Restarts when the deep link changes and returns at once when it carried no magic token.
    LaunchedEffect(deepLink) {
        magicToken ?: return@LaunchedEffect
        consumingLink = true
        // Clears any "link sent" view so the exchange in progress is what the form reflects.
        magicSent = false
        try {
            attempt { attemptMagicLinkLogin(session, magicToken, errorState) }
        } finally {
            // In finally so the busy flag drops even when the attempt throws or the effect is
            // cancelled.
            consumingLink = false
        }
    }
    // onPasskey is null without an authenticator, which hides that option. Sending a link sets
    // magicSent, and retry clears it to show the email form again.
    val passwordless = PasswordlessLogin(
        // Passkey sign-in only where an authenticator is provided.
        onPasskey =
            passkeys?.let { authenticator ->
                { scope.launch { attemptPasskeyLogin(session, authenticator, errorState, loadingState) } }
            },
        onEmailLink = { email ->
            scope.launch { sendMagicLink(session, email, magicSentState, loadingState, errorState) }
        },
        emailSent = magicSent,
        onEmailRetry = { magicSent = false },
        busy = consumingLink,
    )
    // Password sign-in runs in the remembered scope and reports through the same loading and error
    // states as the other methods.
    LoginScreen(
        appName = APP_NAME,
        loading = loading,
        error = error,
        passwordless,
        onSubmit = { email, password ->
            scope.launch { signInWithPassword(session, email, password, loadingState, errorState) }
        },
    )
}
