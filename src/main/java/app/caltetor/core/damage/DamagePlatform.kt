package app.caltetor.core.damage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.OnForegroundReturn

/** Publishes the host's `DamageReports`; null where none is provided. */
val LocalDamageReports = staticCompositionLocalOf<DamageReports?> { null }

/** The [DamageReports] over this user's authed client, damage queue, and
 *  session store. Remembered per session/queue so it is built once per pair.
 */
@Composable
fun rememberDamageReports(session: AuthSession): DamageReports {
    val queue = rememberDamageQueue(rememberDamageDataDir())
    val scheduler = rememberDamageSendScheduler()
    // The coroutine scope DamageReports launches its work on.
    val scope = rememberCoroutineScope()
    // Rebuilt only when the session or queue changes.
    return remember(session, queue) {
        // The scope belongs to this composition, so work DamageReports launches on it is cancelled
        // once this leaves composition.
        DamageReports(
            api = DamageApi(session.authedClient),
            queue = queue,
            store = session.store,
            scope = scope,
            sendScheduler = scheduler,
        )
    }
}

/** Sync wiring: bind this user's state, one-time restore+sync, unbind on
 *  dispose, and a sync on returning to the foreground. */
@Composable
fun DamageSync(reports: DamageReports, userId: String) {
    // Bind the user's state, restore persisted rows, then sync; keyed on
    // (reports, userId) so a change rebinds.
    LaunchedEffect(reports, userId) {
        // These run in sequence in one coroutine; a change of reports or userId cancels it and
        // starts again from bindTo.
        reports.bindTo(userId)
        reports.restore()
        reports.sync()
    }
    // Detach the outgoing binding when the keys change or this leaves composition.
    DisposableEffect(reports, userId) { onDispose { reports.unbind() } }
    // Syncs on every return to the foreground, in addition to the one-time sync above.
    OnForegroundReturn { reports.sync() }
}
