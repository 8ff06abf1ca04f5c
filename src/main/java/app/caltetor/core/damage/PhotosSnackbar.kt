/*
 * Shows a snackbar after photos are handled, with the message chosen by whether they were sent.
 */
package app.caltetor.core.damage

import androidx.compose.material3.SnackbarHostState
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_photos_saved
import app.caltetor.core.design.resources.damage_photos_sent
import org.jetbrains.compose.resources.getString

/**
 * True picks the sent message and false the saved one; like showSnackbar, this suspends until the
 * snackbar is dismissed.
 */
internal suspend fun SnackbarHostState.showPhotosSnackbar(sent: Boolean) {
    showSnackbar(
        getString(if (sent) Res.string.damage_photos_sent else Res.string.damage_photos_saved),
    )
}
