/*
 * Maps an index to the key the given key function computes for the invite at that index.
 */
package app.caltetor.core.messaging

class ConversationInviteKeyAt(
    private val `$key`: Function1<RoomInvite, Any>,
    private val `$items`: List<RoomInvite>
) : Function1<Int, Any> {
    public override fun invoke(index: Int): Any = `$key`.invoke(`$items`.get(index))
}
