/*
 * Sends text to a room through the given messaging client, suspending until done.
 */
package app.caltetor.core.messaging

internal suspend fun sendChatText(messaging: MatrixMessaging, roomId: String, text: String) {
    messaging.sendText(roomId, text)
}
