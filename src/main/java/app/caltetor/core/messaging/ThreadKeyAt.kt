/*
 * Maps an index to the key the given key function computes for the thread item there.
 */
package app.caltetor.core.messaging

class ThreadKeyAt(
    private val `$key`: Function1<ThreadItem, Any>,
    private val `$items`: List<ThreadItem>
) : Function1<Int, Any> {
    public override fun invoke(index: Int): Any = `$key`.invoke(`$items`.get(index))
}
