/*
 * Identity passthrough that returns its argument as given, null included.
 */
package net.folivo.trixnity.clientserverapi.client

public suspend inline fun returnResponseUnchanged89(value: Any?): Any? {
    return value
}
