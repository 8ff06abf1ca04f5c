package app.caltetor.core.messaging

class ThreadKeyAt(
    private val `$key`: Function1<ThreadItem, Any?>,
    private val `$items`: List<ThreadItem>
) : Function1<Int, Any?> {
    /**
     * Unlike the room and invite versions, \$key may return null here.
     */
    public override fun invoke(index: Int): Any? = `$key`.invoke(`$items`.get(index))
}
