package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_refused
import app.caltetor.coach.resources.erg_live_retake_log_book
import app.caltetor.coach.resources.erg_live_waiting
import app.caltetor.proto.v1.LiveSensorFrame
import org.jetbrains.compose.resources.stringResource

/**
 * Content of the live erg screen: the message sheet while it is open, then
 * either a status box or the card list (now, force curve, laps, squad).
 */
@Composable
fun ErgLiveScreenBody(
    marker: ErgMarker,
    markers: SnapshotStateList<ErgMarker>,
    watch: ErgWatch,
    sheetOpen: MutableState<Boolean>,
    lane: ErgLane,
    connected: State<Boolean>,
    deviceMarker: ErgMarker,
    onRetakeLogBook: (() -> Unit)?,
    padding: PaddingValues,
) {
    if (sheetOpen.value) {
        // Keyed on the state holder so the dismiss lambda stays the same across recompositions.
        val close = remember(sheetOpen) { { sheetOpen.value = false } }
        CoachMessageSheet(
            targetLabel = marker.athleteName,
            markers = listOf(marker),
            allMarkers = markers,
            watch = watch,
            onDismiss = close,
        )
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once into a local so the branch test and the card list see the same frame, and so
        // the null check smart-casts.
        val frame = lane.frame
        when {
            // Refusal wins over every other state, even when a frame or laps exist.
            lane.refused ->
                EmptyBox(stringResource(Res.string.erg_live_refused))
            // A finished lane with no frame falls through to the card list, so its laps still show
            // instead of the waiting box.
            frame == null && !lane.finished ->
                EmptyBox(stringResource(Res.string.erg_live_waiting))
            else -> {
                // Connected is passed as a State and read inside the item, so a connection change
                // recomposes only the now card, not this remembered builder.
                val body = remember<LazyListScope.() -> Unit>(lane, connected, deviceMarker, frame, onRetakeLogBook) {
                    {
                        addCards(frame, lane, onRetakeLogBook, deviceMarker, connected)
                    }
                }
                CardList { body() }
            }
        }
    }
}

private fun LazyListScope.addCards(
    frame: LiveSensorFrame?,
    lane: ErgLane,
    onRetakeLogBook: (() -> Unit)?,
    marker: ErgMarker,
    connected: State<Boolean>,
) {
    // Fixed keys keep each card's identity when the curve or laps card appears or disappears.
    item(key = "now") {
        NowCard(lane, connected.value, marker.device)
    }
    // Force curve only while pulling and with more than one sample.
    val curve =
        if (frame == null || frame.resting || frame.force_curve_n.size <= 1) null else frame.force_curve_n
    if (curve != null) {
        item(key = "curve") { ForceCurveCard(curve) }
    }
    if (lane.laps.isNotEmpty()) {
        item(key = "laps") { LapsCard(lane.laps) }
    }
    // The retake button is added only when a callback is supplied.
    onRetakeLogBook?.let { retake ->
        item(key = "squad") {
            OutlinedButton(
                onClick = retake,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(Res.string.erg_live_retake_log_book))
            }
        }
    }
}

@Composable
private fun NowCard(lane: ErgLane, connected: Boolean, device: String = "pm5") {
    val frame = lane.frame
    CoachCard {
        NowCardContent(device, lane, frame, connected)
    }
}
