package app.caltetor.coach.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.ReadCache
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.design.AdherenceExplanations
import app.caltetor.core.design.LocalAdherenceExplanations
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.video.VideoFiles
import app.caltetor.core.video.VideoUploads

private const val PICK_FOR_ASSIGN = "assign"
private const val PICK_FOR_TEST = "test"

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
    // Collected as state so that a login or logout recomposes this scaffold.
    val state by session.repository.state.collectAsState()
    // Nothing is shown until a user is logged in.
    val userId = (state as? AuthState.LoggedIn)?.userId ?: return
    // Keyed on the user as well as the session, so a new login gets its own cache rather than
    // reads stored for the previous user.
    val cache = remember(session, userId) { ReadCache(session.store, userId) }
    // Keyed on the session only, so these explanations and their CoachApi are kept when the user
    // changes within one session.
    val explanations: AdherenceExplanations =
        remember(session) { adherenceExplanations(CoachApi(session.authedClient)) }
    // Makes both available to every screen below; CoachTabs is also given the same cache directly.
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
