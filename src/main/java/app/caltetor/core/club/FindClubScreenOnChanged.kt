/*
 * Suspends and runs the given onChanged callback, adding nothing else.
 */
package app.caltetor.core.club

private suspend fun findClubScreenOnChanged(onChanged: suspend () -> Unit) {
    onChanged()
}
