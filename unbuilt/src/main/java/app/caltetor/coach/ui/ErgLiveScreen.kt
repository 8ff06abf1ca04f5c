package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.erg_live_end_for_all
import app.caltetor.coach.resources.erg_live_title
import org.jetbrains.compose.resources.stringResource

private const val TREADMILL_DEVICE = "ftms_treadmill"

/**
 * "tnum" turns on tabular figures, so every digit has the same width and live numbers don't shift
 * sideways as they change.
 */
private val bigNumber = TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
private val tabular = TextStyle(fontFeatureSettings = "tnum")

/**
 * Live view of one athlete's erg, fed by [ErgWatch].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgLiveScreen(watch: ErgWatch, marker: ErgMarker, onOpenSquad: (() -> Unit)?, onBack: () -> Unit) {
    val athlete = marker.athleteId

    // The live channel takes a watch for the athletes on screen; this one screen has just
    // the one. Keyed on the athlete.
    DisposableEffect(watch, athlete) {
        // Replaces the whole watched set with this one athlete. Disposal clears it, so the channel
        // stops following the athlete once the screen leaves. A new watch or athlete disposes the
        // old registration before the new one is made.
        watch.watch(setOf(marker.athleteId))
        onDispose { watch.watch(emptySet()) }
    }

    val lanes by watch.lanes.collectAsState()
    val connected by watch.connected.collectAsState()
    // Until the first update for this athlete arrives, an empty lane stands in, so the body always
    // has a lane to draw.
    val lane = lanes[marker.athleteId] ?: ErgLane(marker.athleteId)
    // Set when the action in the top bar is tapped.
    var showing by rememberSaveable { mutableStateOf(false) }
    // Samples kept across configuration changes.
    val session = rememberSaveable(saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })) {
        // Saved as a plain list and restored into a snapshot list, so samples added after a
        // restore still trigger recomposition. Starts empty on first composition.
        mutableStateListOf<AnalysisData.Sample>()
    }
    // May be null before the live feed delivers anything.
    val all by watch.live.collectAsState()
    // This athlete's latest marker, or the one passed in.
    val current = all?.get(marker.athleteId) ?: marker

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // A blank athlete name falls back to the generic title.
                        Text(
                            if (marker.athleteName.isBlank()) stringResource(Res.string.erg_live_title) else marker.athleteName,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        if (marker.workoutName.isNotBlank()) {
                            Text(
                                marker.workoutName,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
                actions = {
                    TextButton(onClick = { showing = true }) {
                        Text(stringResource(Res.string.erg_live_end_for_all), color = MaterialTheme.colorScheme.error)
                    }
                },
            )
        },
    ) { padding ->
        ErgLiveBody(current, session, watch, showing, { showing = it }, lane, connected, marker, onOpenSquad, padding)
    }
}
