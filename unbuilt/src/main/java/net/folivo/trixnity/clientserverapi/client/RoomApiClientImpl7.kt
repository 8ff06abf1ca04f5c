/*
 * A suspending identity function that hands back let exactly as given, null included.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun roomApiClientImpl7(let: Any?): Any? = let
