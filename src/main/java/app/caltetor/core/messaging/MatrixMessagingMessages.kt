package app.caltetor.core.messaging

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import net.folivo.trixnity.client.room
import net.folivo.trixnity.client.room.toFlowList
import net.folivo.trixnity.client.store.TimelineEvent
import net.folivo.trixnity.client.user
import net.folivo.trixnity.core.model.RoomId

/**
 * Live list of chat messages for a room, built from at most the last [count]
 * timeline events and resolved against the room's member names.
 *
 * Members are loaded once before the timeline is observed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun MatrixMessaging.messages(roomId: String, count: Int): Flow<List<ChatMessage>> =
    flow {
        val room = RoomId(roomId)
        client.user.loadMembers(room, false)
        val timeline =
            client.room.getLastTimelineEvents(room).toFlowList(MutableStateFlow(count))
                .flatMapLatest { events ->
                    if (events.isEmpty()) {
                        // combine over zero flows never emits, so an empty timeline needs an
                        // explicit empty list or no message list would ever appear.
                        flowOf(emptyList<TimelineEvent>())
                    } else {
                        // Emits once every event flow has a value, then again whenever any single
                        // event changes.
                        combine(events) { it.toList() }
                    }
                }
        // Events arrive newest first, so reversing puts the oldest first. Events with no chat
        // message are dropped.
        emitAll(
            combine(timeline, memberNames(room)) { events, names ->
                events.mapNotNull { it.toChatMessage(names) }.reversed()
            },
        )
    }
