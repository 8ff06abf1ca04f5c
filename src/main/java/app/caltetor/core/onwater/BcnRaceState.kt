package app.caltetor.core.onwater

/** Where a synchronized race is. */
enum class BcnRaceState { IDLE, ANNOUNCED, COUNTDOWN, RUNNING, UNKNOWN }
