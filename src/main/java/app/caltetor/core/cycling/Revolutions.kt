package app.caltetor.core.cycling

/** Cumulative count + event time. */
data class Revolutions(val count: Long, val eventTime: Int)
