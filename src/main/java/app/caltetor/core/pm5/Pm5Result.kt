/*
 * Holds either Ok wrapping a Pm5Program or Rejected with its Pm5Reason list.
 */
package app.caltetor.core.pm5

sealed interface Pm5Result {
    data class Ok(val program: Pm5Program) : Pm5Result
    data class Rejected(val reasons: List<Pm5Reason>) : Pm5Result
}
