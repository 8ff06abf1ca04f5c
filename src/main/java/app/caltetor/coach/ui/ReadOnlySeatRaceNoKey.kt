/*
 * Answers null for any item, so every item gets a null key.
 */
package app.caltetor.coach.ui

private object ReadOnlySeatRaceNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
