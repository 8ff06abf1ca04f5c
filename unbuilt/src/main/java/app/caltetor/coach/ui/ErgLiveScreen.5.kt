package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgWatch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgSquadScreen(
    watch: ErgWatch,
    assignmentId: String,
    workoutName: String,
    onBack: () -> Unit,
    onTimeline: (() -> Unit)? = null,
) {
    // Hold the watch open while this screen is up.
    DisposableEffect(watch) {
        watch.retain()
        // Release runs on its own thread, so onDispose returns without waiting; a later retain
        // from a new screen is not ordered against it.
        onDispose { Thread("ergLive-wear-release") { watch.release() }.start() }
    }

    // A null map is treated as no markers, so the empty-squad card shows.
    val liveById by watch.live.collectAsState()
    // Markers for this assignment, sorted by athlete name.
    val squad = liveById.orEmpty().values.filter { it.assignmentId == assignmentId }.sortedBy { it.athleteName }

    // A set, so the effect below is keyed by membership only; reordering or duplicate markers do
    // not call watch again.
    val athleteIds = squad.map { it.athleteId }.toSet()
    // Runs again whenever the athlete set changes, including to an empty set; nothing is undone on
    // dispose, each call just passes the current set.
    DisposableEffect(watch, athleteIds) {
        watch.watch(athleteIds)
        onDispose { }
    }

    // Keyed on watch alone, so lanes are cleared only on leaving the screen or switching watch,
    // not each time the athlete set changes.
    DisposableEffect(watch) {
        onDispose { watch.unwatch() }
    }

    val lanes by watch.lanes.collectAsState()
    // Highest interval count seen across the lanes, at least 1.
    val leading = maxOf(1, lanes.values.maxOfOrNull { it.intervalsSeen } ?: 1)

    var disconnected by rememberSaveable { mutableStateOf(false) }
    // The list saver stores the serials as a plain list and rebuilds a state list, so the banners
    // survive recreation.
    val deadSerials = rememberSaveable(saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })) { mutableStateListOf<String>() }
    val scroll = rememberScrollState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Squad · $workoutName", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back to Live Race") }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(scroll),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (disconnected) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Text(
                        text = "Lost contact with the watch link. Reopen this screen (or restart the app) to retry.",
                        modifier = Modifier.padding(14.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                    )
                }
            }
            deadSerials.forEach { serial ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Text(
                        text = "$serial died mid-session — remove it from the Watch apps list on the watch, then reopen this screen to reconnect. Nothing was dropped.",
                        modifier = Modifier.padding(14.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                    )
                }
            }

            if (squad.isEmpty()) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "Waiting for a rower to pick this workout up on the watch. Tick them next to the workout in Live Race to assign it.",
                        modifier = Modifier.padding(14.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            squad.forEach { marker ->
                val lane = lanes[marker.athleteId]
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(marker.athleteName, style = MaterialTheme.typography.titleMedium)
                        // A marker can exist before its lane does; the bar appears only once the
                        // lane arrives.
                        if (lane != null) {
                            // Fraction of the leader's count, e.g. 3 of 4 intervals gives 0.75;
                            // leading is at least 1, so this never divides by zero.
                            LinearProgressIndicator(
                                progress = { lane.intervalsSeen.toFloat() / leading },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        // Shown only when a callback is given; every athlete's button calls the
                        // same callback with no athlete id.
                        onTimeline?.let { TextButton(onClick = it) { Text("Timeline") } }
                    }
                }
            }
        }
    }
}
