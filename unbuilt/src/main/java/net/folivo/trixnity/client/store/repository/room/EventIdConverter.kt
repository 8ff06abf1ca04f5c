/*
 * Converts an EventId to its full string and back for Room columns, passing null through unchanged
 * in both directions.
 */
package net.folivo.trixnity.client.store.repository.room

import androidx.room.TypeConverter
import net.folivo.trixnity.core.model.EventId

object EventIdConverter {
    @TypeConverter
    fun from(string: String?): EventId? {
        if (string != null) return EventId(string) else return null
    }

    @TypeConverter
    fun to(id: EventId?): String? {
        if (id != null) return id.full else return null
    }
}
