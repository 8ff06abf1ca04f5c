package app.caltetor.core.messaging

/**
 * Key function that returns null for every item it is given.
 */
object ConversationInviteDefaultKey : Function1<Any?, Any?> {
    public override fun invoke(item: Any?): Any? = null
}
