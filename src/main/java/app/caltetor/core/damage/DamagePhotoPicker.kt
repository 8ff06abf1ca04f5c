package app.caltetor.core.damage

import androidx.compose.runtime.State

/**
 * What the platform hands the player for adding photos: taking one (if
 * available) and picking from existing ones.
 */
class DamagePhotoPicker(
    val takePhoto: (() -> Unit)?,
    val pickPhotos: (Int) -> Unit,
    /** Whether the picker is currently busy. */
    val busy: State<Boolean>,
)
