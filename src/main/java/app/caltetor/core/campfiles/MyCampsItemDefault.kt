/*
 * A single shared function that maps any CampFolder to null.
 */
package app.caltetor.core.campfiles

internal object MyCampsItemDefault : (CampFolder) -> Nothing? {
    override fun invoke(it: CampFolder): Nothing? = null
}
