/*
 * Identity suspend callback that returns its argument unchanged.
 */
package net.folivo.trixnity.clientserverapi.client

private class PassThroughFirstArgumentTwo : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        return value
    }
}
