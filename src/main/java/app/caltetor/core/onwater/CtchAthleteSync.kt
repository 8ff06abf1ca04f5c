package app.caltetor.core.onwater

/**
 * Pushes the athlete profile, token and key to the device on connect, reads the stored
 * profile back and clears the key, all over the [CtchControl] seam.
 *
 * A command the device answers with `STATUS_IO` is recorded as unsupported instead of
 * failing the connect; any other non-OK status throws [CtchRequestException].
 */
class CtchAthleteSync(private val control: CtchControl) {

    /** Push on connect: SET_TIME → SET_PROFILE → SET_TOKEN → SET_KEY. */
    @Throws(CtchRequestException::class)
    suspend fun onConnect(
        nowUtcMs: Long,
        profile: CtchProfile?,
        token: ByteArray?,
        key: CoachNetworkKey?,
    ): CtchConnectResult {
        // Insertion order keeps reported opcodes in send order; repeats collapse.
        val unsupported = LinkedHashSet<Int>()
        val response = control.exchange { seq -> CtchPhone.setTime(seq, nowUtcMs) }
        // Unlike the later commands, SET_TIME never counts as unsupported: NOT_NOW only flags that
        // time must be sent later, and any other non-OK status, IO included, aborts the connect.
        val needsTime = when (response.status) {
            CtchPhoneStatus.OK -> false
            CtchPhoneStatus.NOT_NOW -> true
            else -> throw CtchRequestException(response.op, response.status, response.reason)
        }
        if (profile != null) sendChecked(unsupported, 64) { CtchPhone.setProfile(it, profile) }
        sendChecked(unsupported, 65) { CtchPhone.setToken(it, token) }
        // Resend the key only when the firmware no longer carries the expected claim.
        var cur = getProfile()
        // With a null key nothing is sent and keyChanged stays false, whatever the device holds.
        val keyChanged = if (key != null &&
            (cur.keyNetwork != key.network || cur.keyCheck != key.check)
        ) {
            sendChecked(unsupported, 66) { CtchPhone.setKey(it, key.network, key.key) }
            // The returned record is patched to the sent claim rather than read back, saving a
            // second GET_PROFILE.
            cur = cur.copy(keyNetwork = key.network, keyCheck = key.check)
            true
        } else false
        return CtchConnectResult(cur, needsTime, unsupported, keyChanged)
    }

    /** Send one command; an IO status records the opcode as unsupported instead of failing. */
    @Throws(CtchRequestException::class)
    private suspend fun sendChecked(unsupported: MutableSet<Int>, opcode: Int, frame: (Int) -> ByteArray) {
        val response = control.exchange(build = frame)
        when (response.status) {
            CtchPhoneStatus.OK -> Unit
            CtchPhoneStatus.IO -> unsupported.add(opcode)
            else -> throw CtchRequestException(response.op, response.status, response.reason)
        }
    }

    /** GET_PROFILE → persisted field-key claim. */
    @Throws(CtchRequestException::class)
    suspend fun getProfile(): CtchAthleteRecord =
        CtchAthleteRecord.decode(control.request { CtchPhone.getProfile(it) })
            ?: throw CtchRequestException(67, CtchPhoneStatus.UNKNOWN, "short GET_PROFILE payload")

    /** CLEAR_KEY: sets an empty key for [network]. */
    @Throws(CtchRequestException::class)
    suspend fun clearKey(network: Int = 65535) {
        control.request { CtchPhone.setKey(it, network, null) }
    }
}
