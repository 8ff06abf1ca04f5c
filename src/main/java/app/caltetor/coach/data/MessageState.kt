/*
 * Enumerates the five states a message can be in.
 */
package app.caltetor.coach.data

enum class MessageState {
    SENDING,
    SENT,
    RECEIVED,
    SPOKEN,
    NOT_DELIVERED,
}
