/*
 * A suspending identity function that returns its let argument unchanged, whatever its type.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun roomApiClientImpl69(let: Any?): Any? = let
