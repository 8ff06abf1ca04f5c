package app.caltetor.coach.data

import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone

/** A watch event. */
sealed interface WatchEvent {
    /** The current session snapshot. */
    data class Snapshot(val session: Session) : WatchEvent

    /** A change was applied. */
    data class Changed(val applied: Applied) : WatchEvent

    /** The watched session is gone. */
    data class Gone(val gone: SessionGone) : WatchEvent

    /** The watch was refused. */
    data object Refused : WatchEvent

    /** Catalog of open session ids. */
    data class Listed(val sessionIds: Set<String>) : WatchEvent
}
