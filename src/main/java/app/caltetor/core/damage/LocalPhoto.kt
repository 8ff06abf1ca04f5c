package app.caltetor.core.damage

/** A photo with its id and JPEG bytes. */
class LocalPhoto(val id: String, val jpeg: ByteArray)
