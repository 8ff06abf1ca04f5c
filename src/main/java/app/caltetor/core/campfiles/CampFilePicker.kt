package app.caltetor.core.campfiles

import androidx.compose.runtime.State

/**
 * The platform pickers: one for media and one for general files.
 */
class CampFilePicker(
    val pickMedia: () -> Unit,
    val pickFiles: () -> Unit,
    /** Whether the picker is busy. */
    val busy: State<Boolean>,
)
