package app.caltetor.core.scan

/** Where captured receipts (PDFs) wait until their claim is sent. */
interface ReceiptStore {
    /** The bytes stored under [path] (a name [write] returned), or null when there are none. */
    fun read(path: String): ByteArray?

    /** Stores [bytes] under [name]; returns the path to read and delete them by. */
    fun write(name: String, bytes: ByteArray): String

    fun delete(path: String)

    /** Deletes every stored receipt. */
    fun clear()
}

/** Paths of stored receipts: names relative to the store's folder; absolute paths are taken as they are. */
object ReceiptPaths {
    fun resolve(dir: String, path: String): String =
        if (path.startsWith("/")) path else "${dir.trimEnd('/')}/$path"
}
