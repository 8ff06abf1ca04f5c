/*
 * Wraps photo bytes as queued photos for one damage and submits them, with no report, under
 * queueKey.
 */
package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

/** Queues [photos] — dropping any beyond [left] — before calling [onPhotosQueued]. */
suspend fun queuePhotos(
  photos: List<ByteArray>,
  left: Int,
  onPhotosQueued: (Boolean) -> Unit,
  reports: DamageReports,
  queueKey: String,
  damage: Damage,
) {
  // take keeps the first left photos; a negative left throws.
  val queued =
    photos.take(left).map { bytes ->
      QueuedPhoto(damageId = damage.id, photoId = Uuid7.next(), jpeg = bytes)
    }
  onPhotosQueued(reports.submit(key = queueKey, report = null, photos = queued))
}
