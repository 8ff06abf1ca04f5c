package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.Room

/**
 * Maps a trixnity SDK [Room] to the UI-facing [RoomInfo]. The last activity is the [lastMessage]'s
 * timestamp when one is known, else the SDK's `lastRelevantEventTimestamp`.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
internal fun toRoomInfo(
    room: Room,
    caltetorName: String,
    lastMessage: MessagePreview?,
): RoomInfo =
    RoomInfo(
        roomId = room.roomId.full,
        displayName = caltetorName,
        isDirect = room.isDirect,
        lastMessage = lastMessage,
        lastActivityMs = lastMessage?.timestampMs ?: room.lastRelevantEventTimestamp?.toEpochMilliseconds(),
        unreadCount = room.unreadMessageCount.toInt(),
    )
