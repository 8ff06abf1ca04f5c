/*
 * Builds the coach app's menu screen from the signed-in account's profile, which is loaded through
 * a cached load keyed "me". Until the profile is ready it shows a loading box or an error, and the
 * error view can still offer camp receipts. Once ready, it shows the account, squad and settings
 * sections with a sign-out footer, or swaps the menu for the account-data sub-screen. Local state
 * flags open the pickers and dialogs, and settings persist through AppPreferences. Top-level
 * suspend helpers map repository results for data export and account deletion to the shared
 * dialogs' outcomes, and coachSignOut counts and drains unsent coach, camp and damage work before
 * it clears local data and logs out.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.caltetor.coach.AppVersion
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.ReadCache
import app.caltetor.coach.resources.*
import app.caltetor.coach.resources.Res
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.DataExportResult
import app.caltetor.core.auth.DeleteAccountResult
import app.caltetor.core.auth.UserDto
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.LocalDamageReports
import app.caltetor.core.design.AccountDataRow
import app.caltetor.core.design.AccountDataScreen
import app.caltetor.core.design.AccountDeletionFailure
import app.caltetor.core.design.AccountDeletionOutcome
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.design.BottomAnchoredColumn
import app.caltetor.core.design.DataExportDialog
import app.caltetor.core.design.DataExportOutcome
import app.caltetor.core.design.DeleteAccountDialog
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.MenuRow
import app.caltetor.core.design.MenuSection
import app.caltetor.core.design.MenuSwitchRow
import app.caltetor.core.design.SignOutState
import app.caltetor.core.design.UnsentChangesDialog
import app.caltetor.core.design.rememberSignOut
import app.caltetor.core.design.resources.Res as DesignRes
import app.caltetor.core.design.resources.*

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.jetbrains.compose.resources.stringResource

/** The menu panel (Account / Squad / Settings sections), built from the cached /me load. */
@Composable
fun MoreScreen(
    session: AuthSession,
    localeController: LocaleController = NoopLocaleController,
    onErgLeaderboard: () -> Unit,
    onCourseBoard: () -> Unit = {},
    onErgRaces: () -> Unit = {},
    onSeatRaces: () -> Unit = {},
    onWater: () -> Unit = {},
    onSharedWithMe: () -> Unit = {},
    onCrews: () -> Unit,
    onSessions: () -> Unit,
    onLiveTiming: () -> Unit,
    onCrewPredictions: () -> Unit = {},
    onSquadAssign: () -> Unit,
    onSquadTest: () -> Unit,
    onAccessRequests: () -> Unit,
    onNotificationSettings: () -> Unit,
    onFeedback: () -> Unit = {},
    onFindClub: () -> Unit = {},
    onDamage: (() -> Unit)? = null,
    onCampReceipts: (() -> Unit)? = null,
    outbox: CoachOutbox? = null,
    campOutbox: CampOutbox? = null,
    scrollState: ScrollState = rememberScrollState(),
) {
    // Scope owned by this composition; preference writes, the deletion-code request and the
    // post-dismiss restore launch here and are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Built before the load branches, so the same sign-out state exists whether the profile is
    // loading, failed or ready; cache and damage come from composition locals by default.
    val signOut = coachSignOut(session, outbox, campOutbox)
    // The serializer goes with the "me" key so the loaded profile can be cached; the trailing
    // lambda asks the repository for the current user.
    val me = rememberCachedLoad(
        "me",
        UserDto.serializer(),
    ) { session.repository.me() }
    // Binding the value to a local lets the Error and Ready branches smart-cast it and read its
    // payload.
    when (val loadable = me) {
        // No menu rows appear while loading, so sign-out and settings are unreachable until the
        // profile arrives or fails.
        Loadable.Loading -> LoadingBox()
        is Loadable.Error ->
            // Keep the camp receipts row reachable even when /me cannot load.
            if (onCampReceipts != null) {
                // In this fallback layout the receipts row sits above the error box, and no
                // sign-out button is offered.
                Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    MenuRow(stringResource(Res.string.camp_receipts_title), onCampReceipts)
                    // Passed the error value itself so the error view can show its details.
                    ErrorBox(loadable)
                }
            } else {
                // With no receipts handler the error fills the screen on its own.
                ErrorBox(loadable)
            }
        is Loadable.Ready -> {
            // The profile exists only in this branch, so the state and dialogs below are created
            // only after a successful load.
            val user = loadable.value
            // Plain remember: these dialog flags reset to closed if the activity is recreated, and
            // all state here is dropped if the load falls back to Loading or Error.
            var showLanguageDialog by remember { mutableStateOf(false) }
            var showAppearanceDialog by remember { mutableStateOf(false) }
            var showMapStyleDialog by remember { mutableStateOf(false) }
            var showDeleteAccount by remember { mutableStateOf(false) }
            var showDataExport by remember { mutableStateOf(false) }
            // Saveable so the open account-data sub-screen survives recreation.
            var showAccountData by rememberSaveable { mutableStateOf(false) }
            // May be null when no preferences provider is in scope; every write below uses a safe
            // call, so picks are then dropped.
            val prefs = LocalAppPreferences.current
            // Without preferences each setting reads a fixed flow holding its default (System,
            // Auto, relief on), so the row labels never change.
            val appearanceState = (prefs?.appearance ?: MutableStateFlow(AppearanceChoice.System)).collectAsState()
            val mapStyleState = (prefs?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
            val reliefState = (prefs?.relief ?: MutableStateFlow(true)).collectAsState()
            // Only the menu is swapped out; the dialogs declared after this if/else still compose,
            // so export and delete dialogs opened from the sub-screen appear over it.
            if (showAccountData) {
                AccountDataScreen(
                    onBack = { showAccountData = false },
                    onRequestDataExport = { showDataExport = true },
                    onDeleteAccount = { showDeleteAccount = true },
                    // Zero insets: the embedded screen adds no navigation-bar padding of its own.
                    navigationBarInsets = WindowInsets(0),
                )
            } else {
                // The caller's scroll state is used, so the scroll position lives as long as the
                // caller keeps that state.
                BottomAnchoredColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    scrollState = scrollState,
                    bottomContent = {
                        // Sign-out button, its unsent-changes prompt and the version line stay anchored at the bottom.
                        Button(signOut::request, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), content = logOutButtonLabel)
                        UnsentChangesDialog(signOut)
                        Text(
                            stringResource(Res.string.cmore_app_version, AppVersion.display),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp),
                            textAlign = TextAlign.Center,
                        )
                    },
                ) {
                    // Account identity (non-interactive): the signed-in account's name, or its e-mail, and the e-mail.
                    MenuSection(stringResource(Res.string.cmore_account), true) {
                        // Missing name parts are dropped before joining; firstName "Ana" with
                        // lastName null gives "Ana", and both null gives an empty string.
                        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
                        // An empty or blank joined name falls back to the e-mail, so the title
                        // line is never empty.
                        Text(name.ifBlank { user.email }, style = MaterialTheme.typography.titleMedium)
                        Text(user.email, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    // Squad management
                    MenuSection(stringResource(Res.string.cmore_squad)) {
                        // The same receipts row that the error layout shows, listed first here so
                        // its position stays at the top.
                        if (onCampReceipts != null) {
                            MenuRow(stringResource(Res.string.camp_receipts_title), onCampReceipts)
                        }
                        MenuRow(stringResource(Res.string.cfeedback_title), onFeedback)
                        MenuRow(stringResource(Res.string.cmore_crews), onCrews)
                        MenuRow(stringResource(Res.string.csess_title), onSessions)
                        MenuRow(stringResource(Res.string.timing_title), onLiveTiming)
                        MenuRow(stringResource(Res.string.crewpred_title), onCrewPredictions)
                        MenuRow(stringResource(Res.string.cmore_squad_ergs), onErgLeaderboard)
                        MenuRow(stringResource(Res.string.ccourse_title), onCourseBoard)
                        MenuRow(stringResource(DesignRes.string.ergrace_title), onErgRaces)
                        MenuRow(stringResource(Res.string.seatrace_title), onSeatRaces)
                        MenuRow(stringResource(Res.string.water_live_title), onWater)
                        MenuRow(stringResource(Res.string.seatrace_shared_title), onSharedWithMe)
                        MenuRow(stringResource(Res.string.cmore_assign_squad), onSquadAssign)
                        MenuRow(stringResource(Res.string.sqtest_title), onSquadTest)
                        MenuRow(stringResource(Res.string.careq_title), onAccessRequests)
                        MenuRow(stringResource(DesignRes.string.find_club_title), onFindClub)
                        // Damage inventory, only when a handler is supplied.
                        if (onDamage != null) {
                            MenuRow(stringResource(DesignRes.string.damage_title), onDamage)
                        }
                    }
                    // Settings rows open their dialogs by setting flags; the dialogs themselves
                    // are composed after the menu.
                    MenuSection(stringResource(Res.string.cmore_settings)) {
                        MenuRow(stringResource(Res.string.cmore_notification_settings), onNotificationSettings)
                        // Each setting row shows its current value; picks happen in a dialog.
                        MenuRow(
                            stringResource(Res.string.more_language),
                            { showLanguageDialog = true },
                            value = languageLabel(localeController.current()),
                        )
                        // The shown value follows the collected flow, so it updates once a pick
                        // has been persisted and the flow emits.
                        MenuRow(
                            stringResource(Res.string.cmore_appearance),
                            { showAppearanceDialog = true },
                            value = appearanceLabel(appearanceState.value),
                        )
                        // Same pattern as appearance: the label reflects the stored map style, not
                        // the last tap.
                        MenuRow(
                            stringResource(Res.string.cmore_map_style),
                            { showMapStyleDialog = true },
                            value = mapStyleLabel(mapStyleState.value),
                        )
                        // The switch does not flip locally; checked follows the relief flow, so it
                        // changes only after setRelief stores the value and the flow emits.
                        MenuSwitchRow(
                            title = stringResource(Res.string.cmore_map_relief),
                            subtitle = stringResource(Res.string.cmore_map_relief_hint),
                            checked = reliefState.value,
                            onCheckedChange = { scope.launch { prefs?.setRelief(it) } },
                        )
                        // Account data: opens the sub-screen with data export and account deletion.
                        AccountDataRow(onOpenAccountData = { showAccountData = true })
                    }
                }
            }
            /* ─ In-app locale picker: System / Deutsch / English. ─ */
            if (showLanguageDialog) {
                // The dialog reads and sets the locale through the controller and closes itself
                // after a pick.
                LanguageDialog(
                    controller = localeController,
                    onDismiss = { showLanguageDialog = false },
                )
            }
            /* ─ Data export request; the outcome is shown by the dialog. ─ */
            if (showDataExport) {
                // The confirm lambda runs the repository request and hands back a
                // DataExportOutcome for the dialog to show.
                DataExportDialog(
                    onConfirm = { requestDataExport(session) },
                    onDismiss = { showDataExport = false },
                )
            }
            /* ─ Delete-account confirmation with the account's password or a one-time code. ─ */
            if (showDeleteAccount) {
                // Password or code is chosen from the profile's hasPassword flag, the same flag
                // deleteAccount uses to pick which repository call to make.
                DeleteAccountDialog(
                    accountEmail = user.email,
                    hasPassword = user.hasPassword,
                    onConfirm = { proof -> deleteAccount(session, user, proof) },
                    onRequestCode = { scope.launch { requestDeleteAccountCode(session) } },
                    // A demoted account turns limited once its message is closed.
                    onDismiss = { showDeleteAccount = false; scope.launch { session.repository.restore() } },
                )
            }
            /* ─ Small choice dialogs for Appearance and Map style; the values persist through AppPreferences. ─ */
            if (showAppearanceDialog) {
                // Rows follow the declaration order of AppearanceChoice entries, and the current
                // stored value is preselected.
                ChoiceDialog(
                    title = stringResource(Res.string.cmore_appearance),
                    options = AppearanceChoice.entries,
                    selected = appearanceState.value,
                    label = { appearanceLabel(it) },
                    onPick = { choice -> scope.launch { prefs?.setAppearance(choice) } },
                    onDismiss = { showAppearanceDialog = false },
                )
            }
            // Separate flag and dialog instance from appearance, so only one choice dialog opens
            // per row tap.
            if (showMapStyleDialog) {
                ChoiceDialog(
                    title = stringResource(Res.string.cmore_map_style),
                    options = MapStyle.entries,
                    selected = mapStyleState.value,
                    label = { mapStyleLabel(it) },
                    onPick = { style -> scope.launch { prefs?.setMapStyle(style) } },
                    onDismiss = { showMapStyleDialog = false },
                )
            }
        }
    }
}

/* ─ Delete-account action: accounts with a password confirm with it, the others with a one-time code.
 * The repository result is mapped to the dialog's outcome. ─ */
suspend fun deleteAccount(session: AuthSession, user: UserDto, proof: String) =
    when (
        val result = if (user.hasPassword) session.repository.deleteAccount(password = proof)
        else session.repository.deleteAccount(code = proof)
    ) {
        // The when is an expression without else, so every DeleteAccountResult case must map to an
        // outcome here; a new result case stops compilation until it is handled.
        DeleteAccountResult.Deleted -> AccountDeletionOutcome.Deleted
        is DeleteAccountResult.Demoted -> AccountDeletionOutcome.Demoted(result.clubs)
        // A wrong password or code becomes a failure the dialog can report as such, separate from
        // server errors.
        DeleteAccountResult.InvalidConfirmation ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.InvalidConfirmation)
        DeleteAccountResult.TooManyAttempts ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.TooManyAttempts)
        // Offline stays its own failure kind so the dialog can tell it apart from a server
        // refusal.
        DeleteAccountResult.Offline ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.Offline)
        is DeleteAccountResult.Failed ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.ServerError)
    }

/* ─ Data-export action: maps the repository's result to the dialog's outcome. ─ */
suspend fun requestDataExport(session: AuthSession) = when (val result = session.repository.requestDataExport()) {
    is DataExportResult.Queued -> DataExportOutcome.Queued(result.email, result.keepDays)
    // Queued carries the target e-mail and keep-days for the confirmation text; Offline and Failed
    // carry no data.
    DataExportResult.Offline -> DataExportOutcome.Offline
    is DataExportResult.Failed -> DataExportOutcome.Failed
}

/* ─ Asks the server for the one-time code that confirms an account deletion without a password. ─ */
suspend fun requestDeleteAccountCode(session: AuthSession) = session.repository.requestDeletionCode()

/** Language picker dialog: system default, German or English. */
@Composable
private fun LanguageDialog(controller: LocaleController, onDismiss: () -> Unit) {
    // Read once per composition; a null tag stands for following the system language, and null is
    // compared like any other tag below.
    val current = controller.current()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = cancelButtonLabel) },
        title = languageLabel,
        text = {
            Column {
                // Null comes first, so the system-default row is always at the top, followed by
                // German and English.
                for (tag in listOf<String?>(null, "de", "en")) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Setting the tag and closing in one tap; the radio button below
                                // does the same, so either target selects the language.
                                controller.set(tag)
                                onDismiss()
                            }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Selected only when the controller's current tag equals this row's tag,
                        // so exactly one row is marked when the current tag is null, "de" or "en".
                        RadioButton(
                            selected = current == tag,
                            onClick = { controller.set(tag); onDismiss() },
                        )
                        Text(languageLabel(tag), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
    )
}

/** Radio-choice dialog for the appearance and map-style settings. */
@Composable
private fun <T> ChoiceDialog(
    title: String,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onPick: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    // With an empty confirm button, a pick takes effect immediately and the only button just
    // closes the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = cancelTextButtonLabel) },
        title = { Text(title) },
        text = {
            Column {
                // Each row gets one choose lambda shared by the row and its radio button; onPick
                // launches a coroutine in the caller, so the dialog closes before the value is
                // stored.
                options.forEach { option ->
                    val choose = { onPick(option); onDismiss() }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = choose)
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Marked by equality with the selected value passed in, which comes from
                        // the collected preference flow.
                        RadioButton(selected = option == selected, onClick = choose)
                        Text(label(option), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
    )
}

/** Picker row labels: the language names, or the system-default label for no tag. */
@Composable
private fun languageLabel(tag: String?): String = when (tag) {
    "de" -> stringResource(Res.string.lang_de)
    "en" -> stringResource(Res.string.lang_en)
    else -> stringResource(Res.string.lang_system)
}

/**
 * Exhaustive over AppearanceChoice without else, so a new entry needs a label here before the code
 * compiles.
 */
@Composable
private fun appearanceLabel(choice: AppearanceChoice): String = when (choice) {
    AppearanceChoice.System -> stringResource(Res.string.cappearance_system)
    AppearanceChoice.Light -> stringResource(Res.string.cappearance_light)
    AppearanceChoice.Dark -> stringResource(Res.string.cappearance_dark)
}

/**
 * Exhaustive over MapStyle without else; adding a style requires a label here and makes it appear
 * in the picker through MapStyle.entries.
 */
@Composable
private fun mapStyleLabel(style: MapStyle): String = when (style) {
    MapStyle.Auto -> stringResource(Res.string.cmap_style_auto)
    MapStyle.Light -> stringResource(Res.string.cmap_style_light)
    MapStyle.Dark -> stringResource(Res.string.cmap_style_dark)
}

/** Sign-out that counts unsent coach outbox entries, camp handouts and damage reports, drains them on request,
 *  and clears the read cache and damage reports before logging out. */
@Composable
fun coachSignOut(
    session: AuthSession,
    outbox: CoachOutbox?,
    campOutbox: CampOutbox? = null,
    cache: ReadCache? = LocalReadCache.current,
    damage: DamageReports? = LocalDamageReports.current,
): SignOutState {
    // Three callbacks go into the shared sign-out state: unsentCount to decide whether to prompt,
    // flush to send pending work (coach outbox, then camp retry, then damage reports), and
    // performSignOut, which clears the read cache, clears damage reports inside runCatching and
    // logs out.
    return rememberSignOut(
        unsentCount = {
            // Coach and camp entries are counted separately; `load()` fills the camp list from its store first.
            val coach = outbox?.let {
                // Refreshing before reading keeps the count current rather than a stale snapshot;
                // a null outbox counts as 0.
                it.refreshPending()
                // Pending holds a count, added directly to the others; with 2 coach entries, 1
                // camp item and 3 waiting damage reports the total is 6.
                it.pending.value
            } ?: 0
            val camps = campOutbox?.let {
                // Loading first makes the item list reflect its store before it is counted.
                it.load()
                // Camp work counts one per queued item, regardless of each item's contents.
                it.items.value.size
            } ?: 0
            coach + camps + (damage?.waiting() ?: 0)
        },
        flush = {
            outbox?.flush()
            campOutbox?.retryNow()
            damage?.sendNow()
        },
        performSignOut = {
            // Clear cached data before logging out; a failing damage-report clear does not stop the logout.
            cache?.clear()
            runCatching { damage?.clear() }
            session.repository.logout()
        },
    )
}
