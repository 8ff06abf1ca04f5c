/*
 * Hands back the decoded body it receives, unchanged and uninspected.
 */
package net.folivo.trixnity.clientserverapi.client

@Suppress("RedundantSuspendModifier", "UNCHECKED_CAST", "UNREACHABLE_CODE")
internal suspend fun roomApiClientImpl21(receivedBody: Any?): Any? {
    return receivedBody
}
