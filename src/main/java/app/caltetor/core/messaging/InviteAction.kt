package app.caltetor.core.messaging

/**
 * The response chosen for an invite.
 */
internal enum class InviteAction { Accept, Decline }
