package app.caltetor.coach.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.sync_rejected
import app.caltetor.coach.resources.syncing_changes
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.design.PendingSyncBar
import app.caltetor.core.design.RejectedSyncBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.pluralStringResource

// Loads the camp outbox and sends queued camps, again whenever the app returns to the foreground.
@Composable
private fun CampSender(outbox: CampOutbox) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(outbox) {
        // Loading first means the queue is filled from storage before any drain runs.
        outbox.load()
        // collectLatest cancels a drain still running when items change and starts a new one.
        // runCatching keeps a failed drain from ending the collection, so later queue changes
        // still trigger sends.
        outbox.items.collectLatest { runCatching { outbox.flush() } }
    }
    // This drain runs in the composition's scope, so it is cancelled when CampSender leaves
    // composition. Failures are swallowed here as well.
    OnForegroundReturn { scope.launch { runCatching { outbox.flush() } } }
}

@Composable
private fun PendingSyncBanner(outbox: CoachOutbox) {
    val pending by outbox.pending.collectAsState()
    // The banner shows only for a positive count and is hidden at zero.
    if (pending > 0) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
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
    prefilledAthlete: MutableState<String>,
    showAssignCrew: MutableState<Boolean>,
    showRecordLift: MutableState<Boolean>,
    showLactateTest: MutableState<Boolean>,
    showLineup: MutableState<Boolean>,
    showBroadcast: MutableState<String>,
    action: CreateAction,
) {
    // The create menu always closes before the chosen flow opens, whatever the action.
    showCreate.value = false
    when (action) {
        CreateAction.Session -> showSession.value = true
        CreateAction.AssignAthlete -> prefilledAthlete.value = "assign"
        CreateAction.AssignSquad -> showAssignCrew.value = true
        CreateAction.RecordTest -> showRecordLift.value = true
        CreateAction.LactateTest -> showLactateTest.value = true
        CreateAction.Lineup -> showLineup.value = true
        CreateAction.MessageSquad -> showBroadcast.value = "Messages"
    }
}
