/*
 * Sends the report page's draft as a timestamped report, with its photos and the ids of damages
 * marked existing. It then pops the top page and shows a sent or saved-offline snackbar, and
 * clears the sending flag however the call ends.
 */
package app.caltetor.core.damage

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_saved_offline
import app.caltetor.core.design.resources.damage_sent
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.getString

private suspend fun submitDamageReport(
    page: DamagePage,
    reports: DamageReports,
    snackbar: SnackbarHostState,
    stack: SnapshotStateList<DamagePage>,
    sending: MutableState<Boolean>,
) {
    try {
        // The cast throws if page is not a Report, and the finally block still clears sending.
        val draft = (page as DamagePage.Report).draft
        val incidentId = draft.incidentId
        val report = draft.toReport(Clock.System.now().toString())
        val photos = draft.photos()
        // Duplicate ids collapse in the set.
        val existing = draft.damages.filter { it.existing }.map { it.id }.toSet()
        // A false result selects the saved-offline message below.
        val sent = reports.submit(incidentId, report, photos, existing)
        // Leave the report page.
        stack.removeLastOrNull()
        snackbar.showSnackbar(
            getString(if (sent) Res.string.damage_sent else Res.string.damage_saved_offline),
        )
    } finally {
        // This also runs on exceptions and cancellation, so sending never stays true.
        sending.value = false
    }
}
