/*
 * Remembers the reports' queuedPhotos lookup from string to count, so the same function is kept
 * until reports changes.
 */
package app.caltetor.core.damage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun queuedPhotosCount(reports: DamageReports): (String) -> Int =
    remember(reports) { reports::queuedPhotos }
