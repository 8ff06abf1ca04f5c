package app.caltetor.core.damage

import androidx.compose.material3.SnackbarHostState
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_photos_saved
import app.caltetor.core.design.resources.damage_photos_sent
import org.jetbrains.compose.resources.getString

/**
 * File-private, so an identical declaration elsewhere in the package still compiles.
 */
private suspend fun SnackbarHostState.showPhotosSnackbar(sent: Boolean) {
    showSnackbar(
        getString(if (sent) Res.string.damage_photos_sent else Res.string.damage_photos_saved),
    )
}
