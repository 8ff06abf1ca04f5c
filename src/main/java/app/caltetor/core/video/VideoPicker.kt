package app.caltetor.core.video

import androidx.compose.runtime.State

/** Launch handle for the video picker; [busy] reports whether it is working. */
class VideoPicker(
    val pick: () -> Unit,
    val busy: State<Boolean>,
)
