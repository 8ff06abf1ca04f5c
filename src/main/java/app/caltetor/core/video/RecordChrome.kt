/*
 * Draws the recorder's overlay and the camera-permission fallback in Compose. RecordChrome stacks
 * the caller's preview under a top bar and a round record button, and keeps a ticking
 * elapsed-seconds count while recordingState has a mark. Every action goes back to the caller
 * through onToggleRecord, onRetry or onClose, so no recording state is changed here. CameraDenied
 * offers a retry only once a request has been answered.
 */
package app.caltetor.core.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.video_back
import app.caltetor.core.design.resources.video_camera_denied
import app.caltetor.core.design.resources.video_record
import app.caltetor.core.design.resources.video_retry
import app.caltetor.core.design.resources.video_stop
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

/**
 * The recorder's frame around the camera preview ([content] gets the modifier that fills the
 * screen): a close button, the frame rate, the running time while recording, and the round
 * record / stop button.
 */
@Composable
fun RecordChrome(
    recordingState: RecordingState,
    fps: Int,
    onToggleRecord: () -> Unit,
    onClose: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    val mark = recordingState.mark
    // Kept in remember so the count survives recompositions; only the effect below writes it.
    var elapsedSeconds by remember { mutableLongStateOf(0L) }
    // Keyed on mark: a new mark cancels the old loop and starts again from 0, and a null mark
    // leaves the count at 0 with no loop.
    LaunchedEffect(mark) {
        elapsedSeconds = 0
        // mark is captured once per effect, so this loop never ends by itself; it stops when the
        // effect is cancelled by a new mark or when this composable leaves the screen.
        while (mark != null) {
            elapsedSeconds = mark.elapsedNow().inWholeSeconds
            // Polling four times a second keeps the shown second at most a quarter of a second
            // behind.
            delay(250)
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Drawn first, so the bar and the button below are painted on top of the preview.
        content(Modifier.fillMaxSize())
        Row(
            Modifier.fillMaxWidth().safeDrawingPadding().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(Res.string.video_back), tint = Color.White)
            }
            // While recording, minutes and two-digit seconds: 125 seconds shows 2:05, and past an
            // hour the minutes keep counting, so 3725 shows 62:05; otherwise the frame rate is
            // shown.
            Text(
                if (recordingState.recording) "%d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60) else "$fps fps",
                color = if (recordingState.recording) Color.Red else Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The button shows only a symbol, so its spoken label comes from this string through the
        // semantics below.
        val label = stringResource(if (recordingState.recording) Res.string.video_stop else Res.string.video_record)
        Button(
            onClick = onToggleRecord,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .safeDrawingPadding()
                .padding(24.dp)
                .size(72.dp)
                .semantics { contentDescription = label },
        ) {
            Text(if (recordingState.recording) "■" else "●", color = Color.White, style = MaterialTheme.typography.headlineSmall)
        }
    }
}

/**
 * Shown while the camera is not granted: before the first answer only the close button, after a
 * refusal the reason with a retry.
 */
@Composable
fun CameraDenied(requested: Boolean, onRetry: () -> Unit, onClose: () -> Unit) {
    Column(
        Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Before any answer has come back, only the close button below is shown.
        if (requested) {
            Text(stringResource(Res.string.video_camera_denied), style = MaterialTheme.typography.bodyLarge)
            Button(onClick = onRetry) { Text(stringResource(Res.string.video_retry)) }
        }
        OutlinedButton(onClick = onClose) { Text(stringResource(Res.string.video_back)) }
    }
}
