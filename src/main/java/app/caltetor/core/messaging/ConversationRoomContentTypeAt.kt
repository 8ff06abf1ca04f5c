/*
 * Maps an index to the content type the given function assigns to the room there.
 */
package app.caltetor.core.messaging

class ConversationRoomContentTypeAt(
    private val `$contentType`: Function1<RoomInfo, Any?>,
    private val `$items`: List<RoomInfo>
) : Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? = `$contentType`.invoke(`$items`.get(index))
}
