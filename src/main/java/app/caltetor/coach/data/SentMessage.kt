package app.caltetor.coach.data

/**
 * A coach message in flight or recently sent.
 */
data class SentMessage(
    val clientRef: String,
    val athleteId: String,
    val body: String,
    val sentAtMs: Long,
    val state: MessageState = MessageState.SENDING,
    val id: String? = null,
) {
    /** State to display at [nowMs] (optimistic timeout surfaces Not delivered). */
    fun shown(nowMs: Long): MessageState =
        if (state in setOf(MessageState.SENDING, MessageState.SENT) &&
            nowMs - sentAtMs > EXPIRES_MS
        ) {
            // Strictly over EXPIRES_MS: sent at 0, SENT still shows at 120000 and NOT_DELIVERED at
            // 120001. The stored state is unchanged.
            MessageState.NOT_DELIVERED
        } else {
            state
        }

    companion object {
        const val EXPIRES_MS = 120_000L
    }
}
