package app.caltetor.core.pm5

/** Kind of bike sensor. */
enum class BikeSensorRole { POWER, SPEED_CADENCE }
