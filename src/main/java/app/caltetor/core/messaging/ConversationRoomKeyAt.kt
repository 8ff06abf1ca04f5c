/*
 * Maps an index to the key the given key function computes for the room there.
 */
package app.caltetor.core.messaging

class ConversationRoomKeyAt(
    private val `$key`: Function1<RoomInfo, Any>,
    private val `$items`: List<RoomInfo>
) : Function1<Int, Any> {
    public override fun invoke(index: Int): Any = `$key`.invoke(`$items`.get(index))
}
