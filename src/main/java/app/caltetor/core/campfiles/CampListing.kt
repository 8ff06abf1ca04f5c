package app.caltetor.core.campfiles

/** The folder a person is standing in. */
data class CampListing(
    /** Where we are standing. */
    val path: String,
    /** The folder's own root. */
    val root: String,
    /** Whether this person may write here. */
    val canWrite: Boolean,
    val files: List<CampFileEntry>,
    /** The server's per-file size ceiling. */
    val maxPiece: Long,
) {
    /** Whether [path] is the folder's own root. */
    val atRoot: Boolean get() = path.trimEnd('/') == root.trimEnd('/')

    /** The path one level up, or null at the root. */
    val parent: String?
        get() {
            if (atRoot) return null
            val cut = path.trimEnd('/').substringBeforeLast('/', root)
            // Never climb past the folder's own root.
            return if (cut.length < root.trimEnd('/').length) root else cut
        }
}
