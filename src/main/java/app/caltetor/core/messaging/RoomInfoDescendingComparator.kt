package app.caltetor.core.messaging

/** The chat list's order: newest activity first, ties alphabetically by display name. */
class RoomInfoDescendingComparator : Comparator<RoomInfo> by RoomsDisplayNameComparator(RoomsLastActivityComparator())
