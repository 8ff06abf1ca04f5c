/*
 * Maps an index to the content type the given function assigns to the invite at that index.
 */
package app.caltetor.core.messaging

class ConversationInviteContentTypeAt(
    private val `$contentType`: Function1<RoomInvite, Any?>,
    private val `$items`: List<RoomInvite>
) : Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? = `$contentType`.invoke(`$items`.get(index))
}
