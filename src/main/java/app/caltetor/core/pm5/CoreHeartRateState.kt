/*
 * Heart-rate input states that each CoreReading may carry, or leave null, in heartRateState.
 */
package app.caltetor.core.pm5

enum class CoreHeartRateState {
    NOT_SUPPORTED,
    NOT_RECEIVING,
    RECEIVING,
    NOT_AVAILABLE,
}
