/*
 * Suspending identity function that returns its argument unchanged, with its type kept.
 */
package net.folivo.trixnity.clientserverapi.client

suspend fun <T> returnArgument(data: T): T = data
