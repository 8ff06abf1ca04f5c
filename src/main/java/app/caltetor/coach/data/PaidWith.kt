/*
 * Groups the three fixed lowercase strings that a `paid_with` channel key can take.
 */
package app.caltetor.coach.data

/**
 * `paid_with` channel keys.
 */
object PaidWith {
    const val CLUB_CARD = "club_card"
    const val CASH = "cash"
    const val OWN = "own"
}
