/*
 * Screen for finding a club and joining it. Each change to the typed query restarts a delayed
 * search that fills results. A row's button calls findClubScreenJoin, which updates that club in
 * results and reads the account type again. When a club needs more of the profile, onboarding is
 * set and ClubOnboardingScreen replaces the whole screen. Once onboarding is done, the join is
 * tried again if it came before the request. busyId allows only one join at a time across all
 * rows.
 */
package app.caltetor.core.club

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.club_profile_offline
import app.caltetor.core.design.resources.find_club_member
import app.caltetor.core.design.resources.find_club_pending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import kotlin.coroutines.cancellation.CancellationException

/**
 * Search for a club and join it (public) or ask to join (private). A club that needs more of the
 * profile first opens the club onboarding; once that is complete the join is tried again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FindClubScreen(session: AuthSession, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // One ClubApi per session, built on the session's authenticated client.
    val api = remember(session) { ClubApi(session.authedClient) }
    val snackbar = remember { SnackbarHostState() }
    var query by remember { mutableStateOf("") }
    // Kept as MutableState objects so they can be handed to findClubScreenJoin and the item
    // content and changed from their coroutines.
    val results = remember { mutableStateOf(emptyList<ClubDto>()) }
    // The empty string means no join is running; otherwise it holds the id of the club being
    // joined.
    val busyId = remember { mutableStateOf("") }
    val onboarding = remember { mutableStateOf<Onboarding?>(null) }
    // A change of membership can lift a limited account, so the account type is read again.
    val onChanged: suspend () -> Unit = { runCatching { session.repository.refreshAccountType() } }

    // Searches a moment after the typing stops.
    LaunchedEffect(query) {
        // Each keystroke restarts this effect and cancels the pending delay, so only a query left
        // unchanged for 300 ms is searched, after trimming.
        delay(300)
        try {
            results.value = api.search(query.trim())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed search keeps the previous results and only shows the offline snackbar.
            snackbar.showSnackbar(getString(Res.string.club_profile_offline))
        }
    }

    // While onboarding is pending it is the only content; the early return skips the search
    // scaffold.
    onboarding.value?.let { pending ->
        ClubOnboardingScreen(
            api = api,
            onDone = {
                onboarding.value = null
                if (pending.beforeRequest) findClubScreenJoin(scope, api, onChanged, snackbar, busyId, results, onboarding, pending.club)
            },
            organizationId = pending.club.id,
            joinRequest = pending.beforeRequest,
            onBack = { onboarding.value = null },
        )
        // onDone clears onboarding first. Only onboarding that blocked a request triggers a new
        // join; after a join that already succeeded it just closes.
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = FindClubTitle,
                navigationIcon = { IconButton(onClick = onBack, content = FindClubBackIcon) },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                label = FindClubSearchLabel,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            val shown = results.value
            val itemContent = FindClubScreenItemContent(shown, scope, api, onChanged, busyId, snackbar, results, onboarding)
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by club id, so a club replaced after a join keeps its row.
                items(
                    count = shown.size,
                    key = ClubKeyOf({ it.id }, shown),
                    contentType = ClubContentTypeOf(NullClubKey, shown),
                ) { index -> itemContent(this, index) }
            }
        }
    }
}

/**
 * Joins [dto] or asks to join it, with the row busy meanwhile. The result replaces the club in
 * [results]; a club that needs more of the profile opens the onboarding first.
 */
internal fun findClubScreenJoin(
    scope: CoroutineScope,
    api: ClubApi,
    onChanged: suspend () -> Unit,
    snackbar: SnackbarHostState,
    busyId: MutableState<String>,
    results: MutableState<List<ClubDto>>,
    onboarding: MutableState<Onboarding?>,
    dto: ClubDto,
) {
    // Any running join blocks a new one, even for another club. busyId is set only inside the
    // launched coroutine.
    if (busyId.value.isNotEmpty()) return
    scope.launch {
        busyId.value = dto.id
        try {
            when (val result = api.join(dto.id)) {
                is JoinResult.Joined -> {
                    // Only the club with the joined id is replaced, by the server's returned copy;
                    // other rows are left as they are.
                    results.value = results.value.map { if (it.id == dto.id) result.club else it }
                    onChanged()
                    // Joined, but the club asks for more of the profile.
                    if (result.missing.isNotEmpty()) onboarding.value = Onboarding(result.club, beforeRequest = false)
                }
                JoinResult.AlreadyMember -> {
                    // No club comes back here, so the local copy is marked "member".
                    results.value = results.value.map { if (it.id == dto.id) it.copy(state = "member") else it }
                    onChanged()
                }
                is JoinResult.ProfileIncomplete -> onboarding.value = Onboarding(dto, beforeRequest = true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("caltetor: club not joined: $e")
            snackbar.showSnackbar(getString(Res.string.club_profile_offline))
        } finally {
            // Cleared on success, failure and cancellation, so the rows never stay busy.
            busyId.value = ""
        }
    }
}

/** One club of the search: name and place, and join, request, or where the user stands. */
@Composable
fun ClubRow(club: ClubDto, busy: Boolean, onClick: () -> Unit) {
    // Name on the left; on the right a spinner, a button or a status label.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(club.name, style = MaterialTheme.typography.titleSmall)
            // Short name and city are joined with " · "; the line is left out when both are null.
            listOfNotNull(club.shortName, club.city).joinToString(" · ").takeIf { it.isNotEmpty() }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall)
            }
        }
        when {
            busy -> CircularProgressIndicator(Modifier.size(24.dp))
            club.canJoin -> Button(onClick = onClick, content = FindClubJoinLabel)
            club.canRequest -> OutlinedButton(onClick = onClick, content = FindClubRequestLabel)
            club.isMember -> Text(stringResource(Res.string.find_club_member), style = MaterialTheme.typography.labelMedium)
            club.isPending -> Text(stringResource(Res.string.find_club_pending), style = MaterialTheme.typography.labelMedium)
        }
    }
}
