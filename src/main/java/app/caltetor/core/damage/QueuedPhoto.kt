package app.caltetor.core.damage

/** A photo queued for upload, together with the damage it belongs to. */
class QueuedPhoto(val damageId: String, val photoId: String, val jpeg: ByteArray)
