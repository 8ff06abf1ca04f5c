package app.caltetor.core.messaging

/**
 * The response chosen for an invite.
 */
enum class InviteAction { Accept, Decline }
