/*
 * Pairs an event in a room with a related event id and a relation type; as a data class, equality
 * compares all four fields.
 */
package net.folivo.trixnity.client.store.repository.room

import net.folivo.trixnity.core.model.EventId
import net.folivo.trixnity.core.model.RoomId
import net.folivo.trixnity.core.model.events.m.RelationType

data class RoomTimelineEventRelation(
    val roomId: RoomId,
    val eventId: EventId,
    val relationType: RelationType,
    val relatedEventId: EventId,
)
