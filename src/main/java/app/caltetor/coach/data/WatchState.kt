package app.caltetor.coach.data

import app.caltetor.proto.v1.strength.Session

/** The watch's high-level state. */
data class WatchState(
    val sessionId: String = "",
    /** The latest snapshot (null until the first one arrives). */
    val session: Session? = null,
    /** Non-null once the session ended. */
    val ended: String? = null,
    /** True once the watch was refused. */
    val refused: Boolean = false,
)
