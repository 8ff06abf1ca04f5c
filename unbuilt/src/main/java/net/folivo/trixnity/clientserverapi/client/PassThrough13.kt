/*
 * Suspending identity function that returns whatever value it receives unchanged.
 */
package net.folivo.trixnity.clientserverapi.client

private object PassThrough13 : suspend (Any?) -> Any? {
    override suspend fun invoke(it: Any?): Any? = it
}
