/*
 * Describes a GET call that lists a room's aliases: the roomId fills the path, the request body is
 * Unit, and the reply decodes into Response.
 */
package net.folivo.trixnity.clientserverapi.model.rooms

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable
import net.folivo.trixnity.core.Auth
import net.folivo.trixnity.core.AuthRequired
import net.folivo.trixnity.core.HttpMethod
import net.folivo.trixnity.core.HttpMethodType
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.RoomAliasId
import net.folivo.trixnity.core.model.RoomId
import net.folivo.trixnity.core.model.RoomIdSerializer

/**
 * Marked as needing authentication; roomId goes through RoomIdSerializer.
 */
@Serializable
@Resource("/_matrix/client/v3/rooms/{roomId}/aliases")
@Auth(AuthRequired.YES)
@HttpMethod(HttpMethodType.GET)
data class GetRoomAliases(
    @Serializable(with = RoomIdSerializer::class)
    val roomId: RoomId,
) : MatrixEndpoint<Unit, GetRoomAliases.Response> {
    /**
     * Because aliases is a Set, duplicate aliases in a reply collapse into one.
     */
    @Serializable
    data class Response(
        val aliases: Set<RoomAliasId>,
    )
}
