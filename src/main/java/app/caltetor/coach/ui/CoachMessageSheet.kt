/*
 * Builds a Compose bottom sheet through which a coach sends short messages to rowers, plus a
 * helper that turns a sent message's state into a display word. CoachMessageSheet narrows the
 * targets to those that hear messages and gives the private MessageSheet a send callback.
 * MessageSheet shows a title, fixed quick phrases, a capped free-text field and the shared recent
 * list. Every send, and a dismissal, ends in onDone; typed and recent sends update the recent
 * list, quick phrases do not.
 */
package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.MessageState
import app.caltetor.coach.data.SentMessage
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.water_msg_back_to_dock
import app.caltetor.coach.resources.water_msg_carry_on
import app.caltetor.coach.resources.water_msg_easy
import app.caltetor.coach.resources.water_msg_longer
import app.caltetor.coach.resources.water_msg_one_more
import app.caltetor.coach.resources.water_msg_rate_down
import app.caltetor.coach.resources.water_msg_rate_up
import app.caltetor.coach.resources.water_msg_recent
import app.caltetor.coach.resources.water_msg_state_not_delivered
import app.caltetor.coach.resources.water_msg_state_received
import app.caltetor.coach.resources.water_msg_state_sent
import app.caltetor.coach.resources.water_msg_state_spoken
import app.caltetor.coach.resources.water_msg_stop
import app.caltetor.coach.resources.water_msg_too_old

import org.jetbrains.compose.resources.stringResource

/**
 * Enforced while typing: pasting 150 characters keeps the first 120. Trimming happens only at
 * send, after this cap.
 */
private const val MAX_BODY = 120

/**
 * The message picker: sends the chosen message to every target that can hear
 * messages, then calls [onDone].
 */
@Composable
fun CoachMessageSheet(
    title: String,
    targets: List<ErgMarker>,
    recent: SnapshotStateList<String>,
    watch: ErgWatch,
    onDone: () -> Unit,
) {
    // Recomputed on each recomposition from targets; when it comes out empty, the sheet shows only
    // the too-old notice.
    val reachable = targets.filter { it.hearsMessages }

    // The send callback calls watch.send once per reachable target, in list order, before it
    // updates recent and then calls onDone.
    MessageSheet(
        title = title,
        tooOld = reachable.isEmpty(),
        recent = recent,
        onSend = { body, remember ->
            reachable.forEach { watch.send(it.athleteId, body) }
            if (remember) {
                // Newest first, at most five kept.
                recent.remove(body)
                // Removing first keeps the list free of duplicates. For example, with [a,b,c,d,e]
                // and body c, the result is [c,a,b,d,e]; with new body f, the list becomes
                // [f,a,b,c,d,e] and the loop drops e.
                recent.add(0, body)
                while (recent.size > 5) recent.removeAt(recent.lastIndex)
            }
            onDone()
        },
        onDismiss = onDone,
    )
}

/**
 * One sheet, fed by whichever caller above. Nothing here knows where the targets
 * came from; it knows only that something may be said to them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageSheet(
    title: String,
    tooOld: Boolean,
    recent: List<String>,
    onSend: (body: String, remember: Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Saved across recreation such as rotation, so a half-typed message survives while the sheet
    // stays in composition.
    var draft by rememberSaveable { mutableStateOf("") }
    // Fixed quick-send phrases.
    val quickMessages = listOf(
        Res.string.water_msg_back_to_dock,
        Res.string.water_msg_one_more,
        Res.string.water_msg_stop,
        Res.string.water_msg_carry_on,
        Res.string.water_msg_rate_up,
        Res.string.water_msg_rate_down,
        Res.string.water_msg_longer,
        Res.string.water_msg_easy,
    ).map { stringResource(it) }

    // Swiping or tapping outside goes to onDismiss, which the public caller wires to the same
    // onDone as a send.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)

            // The early return skips everything below, so no phrase, text field or recent entry
            // can be sent when no target hears messages.
            if (tooOld) {
                Text(
                    stringResource(Res.string.water_msg_too_old),
                    style = MaterialTheme.typography.bodyMedium,
                )
                return@Column
            }

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Quick phrases send with remember false, so they never enter the recent list.
                quickMessages.forEach { message ->
                    OutlinedButton(
                        onClick = { onSend(message, false) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    ) { Text(message) }
                }
            }

            OutlinedTextField(
                value = draft,
                onValueChange = { draft = it.take(MAX_BODY) },
                modifier = Modifier.fillMaxWidth(),
                label = { ComposableSingletonsCoachMessageSheetKt.coachMessageSheetLabel() },
                supportingText = { Text("${draft.length} / $MAX_BODY") },
                singleLine = true,
            )
            // Enabled only when the draft has a non-whitespace character, so an empty body is
            // never sent from here. The body is trimmed: "  hi " is sent and remembered as "hi".
            Button(
                onClick = { onSend(draft.trim(), true) },
                enabled = draft.isNotBlank(),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
            ) { ComposableSingletonsCoachMessageSheetKt.sendButtonLabel(this) }

            // recent is the caller's SnapshotStateList, so the reorder done in the send callback
            // recomposes this list.
            if (recent.isNotEmpty()) {
                Text(
                    stringResource(Res.string.water_msg_recent),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Resending a recent entry passes remember true, which moves it to the front.
                recent.forEach { message ->
                    TextButton(
                        onClick = { onSend(message, true) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    ) { Text(message) }
                }
            }
        }
    }
}

/** Where a sent message stands, in the rower's language. */
@Composable
fun messageStateWord(m: SentMessage, now: Long): String = stringResource(
    when (m.shown(now)) {
        // Both states map to the same word, so the rower-facing text does not tell sending and
        // sent apart.
        MessageState.SENDING, MessageState.SENT -> Res.string.water_msg_state_sent
        MessageState.RECEIVED -> Res.string.water_msg_state_received
        MessageState.SPOKEN -> Res.string.water_msg_state_spoken
        MessageState.NOT_DELIVERED -> Res.string.water_msg_state_not_delivered
    },
)
