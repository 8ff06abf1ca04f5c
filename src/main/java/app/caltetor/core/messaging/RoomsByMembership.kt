package app.caltetor.core.messaging

/**
 * Rooms split by the membership the user holds in them: the ones joined ([joined])
 * versus the ones the user has been invited to ([invited]).
 */
data class RoomsByMembership<T>(
    val joined: List<T>,
    val invited: List<T>,
)
