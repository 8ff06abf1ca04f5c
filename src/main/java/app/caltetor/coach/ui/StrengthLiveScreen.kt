/*
 * Shows a coach a live, read-only view of one strength session being watched through
 * StrengthWatch. StrengthLiveScreen holds a subscription for as long as it is composed, collects
 * the watching and connected flows, and updates a local clock every second. It then shows one of
 * four states: ended, refused, waiting or live. In the live state it hands the session and the
 * current time to LiveBody, which works out elapsed time, rest left and completed sets, then draws
 * a status card and one ExerciseLiveCard per exercise, each with a SetLiveRow per set. The private
 * helpers at the end turn tags into labels and format kilograms and clock times.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.StrengthWatch
import app.caltetor.coach.data.WatchState
import app.caltetor.coach.data.watchElapsedSeconds
import app.caltetor.coach.data.watchRestSeconds
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.strength_live_done
import app.caltetor.coach.resources.strength_live_ended
import app.caltetor.coach.resources.strength_live_ended_discarded
import app.caltetor.coach.resources.strength_live_ended_finished
import app.caltetor.coach.resources.strength_live_offline
import app.caltetor.coach.resources.strength_live_open_set
import app.caltetor.coach.resources.strength_live_paused
import app.caltetor.coach.resources.strength_live_read_only
import app.caltetor.coach.resources.strength_live_refused
import app.caltetor.coach.resources.strength_live_reps
import app.caltetor.coach.resources.strength_live_rest
import app.caltetor.coach.resources.strength_live_running
import app.caltetor.coach.resources.strength_live_set_drop
import app.caltetor.coach.resources.strength_live_set_failure
import app.caltetor.coach.resources.strength_live_set_number
import app.caltetor.coach.resources.strength_live_set_warmup
import app.caltetor.coach.resources.strength_live_sets_done
import app.caltetor.coach.resources.strength_live_title
import app.caltetor.coach.resources.strength_live_waiting
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionExercise
import app.caltetor.proto.v1.strength.SessionSet

import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.items

/**
 * The strength session a coach's athlete is running, mirrored to the coach live.
 * Strictly read-only: it only shows the watched session's state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StrengthLiveScreen(
    watch: StrengthWatch,
    sessionId: String,
    athleteName: String,
    onBack: () -> Unit,
) {
    // sessionId/watch identify which subscription to hold; keying the effect on
    // them re-subscribes whenever either changes.
    DisposableEffect(watch, sessionId) {
        // retain is paired with release and watch with unwatch; onDispose undoes them in reverse
        // order, so the session is unwatched before the retain is released.
        watch.retain()
        watch.watch(sessionId)
        onDispose {
            watch.unwatch(sessionId)
            watch.release()
        }
    }

    // Both are collected as Compose state, so every new value pushed by the watch recomposes the
    // screen; connected only changes the status line, not which branch below is shown.
    val watchState by watch.watching.collectAsState()
    val connected by watch.connected.collectAsState()
    // One-second heartbeat so the running clock and rest timer advance between
    // pushes.
    var now by remember { mutableStateOf(Clock.System.now()) }
    // Keyed on Unit, this loop starts once and is cancelled when the screen leaves composition;
    // delay is the cancellation point that ends the otherwise endless loop.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = Clock.System.now()
        }
    }

    // A state for a *different* session must never render.
    val state = watchState.takeIf { it.sessionId == sessionId } ?: WatchState(sessionId = sessionId)
    // Null until the watch has pushed a session for this id, which selects the waiting branch
    // below.
    val session = state.session

    Scaffold(
        // The athlete's name as title; the reflected session title stays as a
        // quieter subtitle.
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // ifBlank also covers a name made only of whitespace, which falls back to
                        // the generic title.
                        Text(
                            text = athleteName.ifBlank { stringResource(Res.string.strength_live_title) },
                            style = MaterialTheme.typography.titleMedium,
                        )
                        if (session != null) {
                            Text(
                                session.name,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                },
                navigationIcon = { IconButton(onClick = onBack) { BackIcon() } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Branch order decides priority: an ended outcome wins over a refusal, and both win
            // over waiting; for example, a state that is both ended and refused shows the ended
            // text.
            when {
                // An ended session shows its outcome, labelled from the carried status.
                state.ended != null -> EmptyBox(state.ended.endedText())
                // Checked before the session null test so that a refused watch does not sit on the
                // waiting message forever.
                state.refused ->
                    EmptyBox(stringResource(Res.string.strength_live_refused))
                session == null ->
                    EmptyBox(stringResource(Res.string.strength_live_waiting))
                else -> LiveBody(session, connected, now)
            }
        }
    }
}

/**
 * The closing line for an ended session, chosen by how it ended. Unknown ends keep
 * the generic statement.
 */
@Composable
private fun String.endedText(): String = stringResource(
    when (this) {
        "finished" -> Res.string.strength_live_ended_finished
        "discarded" -> Res.string.strength_live_ended_discarded
        else -> Res.string.strength_live_ended
    },
)

/**
 * Every value here is recomputed on each recomposition, so the caller's one-second now keeps
 * elapsed and rest advancing without any stored timers.
 */
@Composable
private fun LiveBody(session: Session, connected: Boolean, now: Instant) {
    // Only the exact tag "paused" counts as paused; any other status, including an unknown one, is
    // labelled running.
    val paused = session.status == "paused"
    val elapsed = watchElapsedSeconds(session, now)
    // A positive value means a rest is in progress; zero or less hides both the rest text in the
    // summary and the exercise highlight.
    val restLeft = watchRestSeconds(session, now)
    val exercises = session.exercises
    // Counts completed sets across all exercises; for example, exercises with 3 and 1 completed
    // sets give 4.
    val totalCompleted = exercises.sumOf { ex -> ex.sets.count { it.completed } }

    CardList {
        // The fixed key keeps the status card stable while the exercise items below it change.
        item(key = "status") {
            CoachCard {
                // One card: state + elapsed, then the set summary and the read-only
                // line.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = if (paused) stringResource(Res.string.strength_live_paused)
                        else stringResource(Res.string.strength_live_running),
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.SemiBold,
                        color =
                            if (paused) CaltetorStatus.colors.warning
                            else CaltetorStatus.colors.success,
                    )
                    Text(
                        clock(elapsed),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // listOfNotNull drops the rest part when no rest is running, so the separator only
                // appears with two parts; for example, 4 sets and 75 s of rest give the sets-done
                // text, " · ", then the rest text with 1:15.
                val summary =
                    listOfNotNull(
                        pluralStringResource(
                            Res.plurals.strength_live_sets_done,
                            totalCompleted,
                            totalCompleted,
                        ),
                        if (restLeft > 0)
                            stringResource(Res.string.strength_live_rest, clock(restLeft))
                        else null,
                    ).joinToString(" · ")
                Text(
                    summary,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // When connected it shows the read-only notice in a muted colour; otherwise it
                // shows the offline notice in the warning colour.
                Text(
                    if (connected) stringResource(Res.string.strength_live_read_only)
                    else stringResource(Res.string.strength_live_offline),
                    style = MaterialTheme.typography.labelSmall,
                    color =
                        if (connected) MaterialTheme.colorScheme.onSurfaceVariant
                        else CaltetorStatus.colors.warning,
                )
            }
        }

        // The status card stays on top even when the session has no exercises yet.
        if (exercises.isEmpty()) {
            item(key = "empty", content = noExercisesItem)
        }

        // Keyed by exercise id; the rest pin is derived from the session rather
        // than stored.
        items(exercises, key = { it.id }) { ex ->
            ExerciseLiveCard(ex, resting = restLeft > 0 && ex.id == session.rest_exercise_id)
        }
    }
}

@Composable
private fun ExerciseLiveCard(ex: SessionExercise, resting: Boolean) {
    // The border uses the card's default shape so the outline follows its corners; only the
    // exercise matching rest_exercise_id gets it, and only while rest time is left.
    CoachCard(modifier = if (resting) Modifier.border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary), CardDefaults.shape) else Modifier) {
        Text(
            ex.name,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // Set numbers come from list position, starting at 1, not from any field of the set.
        ex.sets.forEachIndexed { idx, set -> SetLiveRow(idx + 1, set) }
    }
}

@Composable
private fun SetLiveRow(n: Int, set: SessionSet) {
    // Null for ordinary sets, so no type tag appears in the label column or in the spoken row.
    val typeLabel = set.set_type.setTypeLabel()
    val completedWord =
        stringResource(
            if (set.completed) Res.string.strength_live_done else Res.string.strength_live_open_set,
        )
    val setLabel = stringResource(Res.string.strength_live_set_number, n)
    // fmtKg drops a whole-number fraction, so 60.0 becomes "60 kg" while 62.5 stays "62.5 kg"; a
    // missing weight or reps value shows as "-".
    val weight = set.weight_kg?.let { "${it.fmtKg()} kg" } ?: "-"
    val reps = set.reps?.let { stringResource(Res.string.strength_live_reps, it) } ?: "-"
    // Unlike weight and reps, a missing RPE stays null, so it is left out of the spoken row and
    // shows as a blank column.
    val rpe = set.rpe?.let { "RPE ${it.fmtKg()}" }
    // Merge number + type + values + completion into one announcement (a11y).
    val rowSpec =
        listOfNotNull(setLabel, typeLabel, weight, reps, rpe, completedWord).joinToString(", ")
    // clearAndSetSemantics replaces the semantics of every child, so a screen reader reads rowSpec
    // once instead of each cell separately.
    Row(
        Modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = rowSpec },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The fixed 96 dp column with up to two lines holds a number plus an optional type tag,
        // such as "3" or "3" followed by the drop label.
        Text(
            listOfNotNull(n.toString(), typeLabel).joinToString(" "),
            modifier = Modifier.width(96.dp),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
        )
        // Values are full contrast once the set is completed and muted while it is still open;
        // reps below follows the same rule.
        Text(
            weight,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color =
                if (set.completed) MaterialTheme.colorScheme.onSurface
                else MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.End,
        )
        Text(
            reps,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color =
                if (set.completed) MaterialTheme.colorScheme.onSurface
                else MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.End,
        )
        // An empty string still takes its weighted share of the row, so the RPE column keeps its
        // width in rows that have no RPE.
        Text(
            rpe ?: "",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.End,
        )
        // Completed = success check; otherwise a muted placeholder so the three
        // value columns stay aligned.
        if (set.completed) {
            // No description here, since completedWord already carries the completion state in the
            // row's merged announcement.
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = CaltetorStatus.colors.success,
            )
        } else {
            // Its 20 dp width matches the icon size, so open and completed rows line up.
            Text(
                "-",
                modifier = Modifier.width(20.dp),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}


/** Compose-side accessor: the live watch set-type tag mapped to its label. */
@Composable
private fun String.setTypeLabel(): String? =
    when (this) {
        "warmup" -> stringResource(Res.string.strength_live_set_warmup)
        "drop" -> stringResource(Res.string.strength_live_set_drop)
        "failure" -> stringResource(Res.string.strength_live_set_failure)
        else -> null // other types add no extra tag
    }

/**
 * Whole numbers print without ".0": 80.0 becomes "80", while 82.5 keeps its fraction; RPE values
 * use the same formatting.
 */
private fun Double.fmtKg(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()

/**
 * Splits seconds into hours, minutes and seconds; for example, 75 gives "1:15" and 3725 gives h=1,
 * m=2, s=5, so "1:02:05".
 */
private fun clock(sec: Int): String {
    val h = sec / 3600
    val m = (sec % 3600) / 60
    val s = sec % 60
    // Minutes are zero-padded only when there is an hour part, so 65 seconds show as "1:05" rather
    // than "01:05".
    val mm = m.toString().let { if (h > 0) it.padStart(2, '0') else it }
    return if (h > 0) "$h:$mm:${s.toString().padStart(2, '0')}"
    else "$mm:${s.toString().padStart(2, '0')}"
}
