package app.caltetor.core.club

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.club_profile_banner
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Only a missing date of birth blocks the app; any other missing field leaves content reachable
 * and only shows the banner.
 */
fun clubProfileBlocks(missing: List<String>): Boolean = "date_of_birth" in missing

/**
 * Blocks [content] with the club onboarding screen while the club profile is
 * missing the date of birth. The missing fields are re-checked on start, on
 * every foreground return and after the profile has been saved.
 */
@Composable
fun ClubProfileGate(
    session: AuthSession,
    onSignOut: () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val missing by session.repository.clubProfileMissing.collectAsState()
    // Keyed on session so the client is rebuilt when the session changes instead of reusing a
    // stale authed client.
    val api = remember(session) { ClubApi(session.authedClient) }

    // Keyed on session, so a new session re-checks once and a recomposition does not.
    LaunchedEffect(session) {
        recheck(session)
    }
    // Re-check on every foreground return.
    OnForegroundReturn { scope.launch { recheck(session) } }

    // Re-evaluated on every emission of clubProfileMissing, so the screen swaps back to content
    // without an explicit callback.
    if (clubProfileBlocks(missing)) {
        ClubOnboardingScreen(
            api = api,
            onDone = { scope.launch { recheck(session) } },
            onSignOut = onSignOut,
        )
    } else {
        content()
    }
}

private suspend fun recheck(session: AuthSession) {
    // Failures are ignored; the gate keeps its current state.
    @Suppress("RunCatchingNotCancellable")
    runCatching { session.repository.refreshAccountType() }
}

/**
 * In-shell banner shown while the club profile has missing fields; tapping it
 * calls [onOpen].
 */
@Composable
fun ClubProfileBanner(
    session: AuthSession,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val missing by session.repository.clubProfileMissing.collectAsState()
    // Unlike the gate, any missing field shows the banner, so it can appear while content is not
    // blocked.
    if (missing.isEmpty()) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onOpen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(app.caltetor.core.design.resources.Res.string.club_profile_banner),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium,
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}

/**
 * Club onboarding screen with a back button. After saving, the account type is
 * refreshed and [onBack] is called.
 */
@Composable
fun ClubProfileRoute(
    session: AuthSession,
    onBack: () -> Unit,
) {
    // Work launched here is cancelled when this route leaves composition.
    val scope = rememberCoroutineScope()
    val api = remember(session) { ClubApi(session.authedClient) }
    ClubOnboardingScreen(
        api = api,
        onDone = {
            scope.launch {
                @Suppress("RunCatchingNotCancellable")
                runCatching { session.repository.refreshAccountType() }
                // Runs whether or not the refresh failed, because runCatching swallows the error,
                // so saving always leaves the route unless the route has already left.
                ensureActive()
                onBack()
            }
        },
        onBack = onBack,
    )
}
