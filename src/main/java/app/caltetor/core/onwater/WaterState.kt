package app.caltetor.core.onwater

/** Phase of an on-water session. */
enum class WaterState { READY, ROWING, PAUSED, FINISHED }
