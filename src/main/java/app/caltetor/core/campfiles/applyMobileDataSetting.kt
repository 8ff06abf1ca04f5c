package app.caltetor.core.campfiles

import androidx.compose.runtime.State

/** Flip the mobile-data upload setting. */
suspend fun applyMobileDataSetting(
    uploads: CampUploads,
    allowed: State<Boolean>,
) {
    // Writes the inverse of the value read once at call time.
    uploads.setMobileData(!allowed.value)
}
