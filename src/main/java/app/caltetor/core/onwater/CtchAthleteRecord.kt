/*
 * Parses an athlete record payload into a profile, an optional token and optional key details, and
 * compares tokens by content.
 */
package app.caltetor.core.onwater

data class CtchAthleteRecord(
    val profile: CtchProfile,
    val token: ByteArray?,
    val keyNetwork: Int?,
    val keyCheck: Long,
) {
    val hasKey: Boolean get() = keyNetwork != null

    companion object {
        fun decode(payload: ByteArray): CtchAthleteRecord? {
            if (payload.size < 17) return null
            val r = LeReader(payload)
            // Flag bit 0 marks key details at bytes 10..15, and bit 1 marks a token.
            val flags = r.u8(0)
            // Token length byte follows the profile; the token itself starts at 17
            val tokenLength = r.u8(16)
            // The declared token length is checked even when the token flag is clear.
            if (payload.size < 17 + tokenLength) return null
            val hasKey = flags and 0x01 != 0
            val hasToken = flags and 0x02 != 0
            val profile = CtchProfile.decode(r, 1)
            val token = if (hasToken && tokenLength > 0) {
                r.bytes(17, 17 + tokenLength)
            } else null
            // Without a key, keyNetwork is null and keyCheck is 0.
            val (keyNetwork, keyCheck) = if (hasKey) r.u16(10) to r.u32(12) else null to 0L
            return CtchAthleteRecord(profile, token, keyNetwork, keyCheck)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is CtchAthleteRecord && profile == other.profile &&
            (token contentEquals other.token) &&
            keyNetwork == other.keyNetwork && keyCheck == other.keyCheck

    /**
     * keyNetwork is left out of the hash, so records that are equal still hash alike.
     */
    override fun hashCode() = (profile.hashCode() * 31 + (token?.contentHashCode() ?: 0)) * 31 + keyCheck.hashCode()
}
