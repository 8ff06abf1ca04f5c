/*
 * A single shared function that maps any CampFileEntry to null.
 */
package app.caltetor.core.campfiles

internal object FolderSectionItemDefault : (CampFileEntry) -> Nothing? {
    override fun invoke(it: CampFileEntry): Nothing? = null
}
