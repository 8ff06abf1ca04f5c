/*
 * A suspending identity function that returns let unchanged, without inspecting or converting it.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun roomApiClientImpl71(let: Any?): Any? = let
