/*
 * Defines the decoded forms of BCN event frames and the decoder that builds them from raw bytes.
 * Every frame starts with a 10-byte header: an event type byte in 0xE0..0xEF, then uptime and
 * frame counter. decode checks the header, picks a subtype from the type byte, and reads that
 * subtype's fields at fixed offsets from the start of the body. A known type whose body is shorter
 * than its layout yields null. Any other type in the range becomes Unknown with its body kept.
 */
package app.caltetor.core.onwater

/**
 * One decoded BCN event frame. Every frame carries the sender's uptime and
 * its frame counter.
 */
sealed interface BcnEvent {

    /**
     * Read from header offset 2 for every subtype, so all events share one clock source.
     */
    val uptimeMs: Long
    /**
     * Read from header offset 6, right after the uptime.
     */
    val frameCounter: Long

    /** A received packet with its link quality and slot. */
    class Rx(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val rssi: Int,
        val snr: Int,
        val slot: Int,
        val packet: ByteArray,
    ) : BcnEvent {
        /** Type byte of the packet (its second byte), or null if the packet is too short. */
        val packetType: Int? get() = packet.getOrNull(1)?.toInt()?.and(0xFF)
    }

    /** A transmitted packet. */
    class Tx(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val slot: Int,
        val packet: ByteArray,
    ) : BcnEvent {
        /**
         * Works the same as Rx.packetType: masking with 0xFF turns a signed byte of -1 into 255,
         * and a packet under two bytes gives null.
         */
        val packetType: Int? get() = packet.getOrNull(1)?.toInt()?.and(0xFF)
    }

    /** Bridge and race status snapshot. */
    data class Status(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val sessionMs: Long,
        val joinOpen: Boolean,
        val autoAccept: Boolean,
        val secure: Boolean,
        val diskMounted: Boolean,
        val race: BcnRaceState,
        val slotMap: Int,
        val lostMap: Int,
        val pending: Int,
        val usbHost: Boolean,
        val bluetoothLinks: Int,
        val batteryPercent: Int?,
        val heldSync: Boolean,
        val heldControl: Boolean,
        val heldData: Boolean,
        val airMs: Long,
        val airLimitMs: Long,
        val otherMs: Long,
        val otherLimitMs: Long,
        val badMic: Long,
        val foreign: Long,
        val late: Long,
        val dropped: Long,
        val keyCheck: Long,
    ) : BcnEvent

    /** Finish standings. */
    data class Standings(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val final: Boolean,
        val finishers: List<Finisher>,
    ) : BcnEvent

    /**
     * One 5-byte standings record: a slot byte followed by a 32-bit finish time. It is not itself
     * a BcnEvent.
     */
    data class Finisher(val slot: Int, val ms: Long)

    /** Network event reported for a device. */
    data class Net(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val type: BcnNetType,
        val typeCode: Int,
        val slot: Int,
        val cmd: Int,
        val cmdId: Int,
        val mask: Int,
        val deviceId: CtchDeviceId,
    ) : BcnEvent

    /** Event type this decoder does not know; kept with its raw payload. */
    class Unknown(
        override val uptimeMs: Long,
        override val frameCounter: Long,
        val evt: Int,
        val payload: ByteArray,
    ) : BcnEvent

    /**
     * The sizes below are minimum body lengths, counted after HEADER.
     */
    companion object {
        /** Length of the common frame header (event type, uptime, frame counter). */
        const val HEADER = 10
        /**
         * type, slot, cmd and cmdId take one byte each, mask takes two and deviceId four, which is
         * 10 bytes in all.
         */
        private const val NET_SIZE = 10
        /**
         * The last field, keyCheck, is read at offset 46 and ends at byte 50.
         */
        private const val STATUS_SIZE = 50

        /**
         * @return null if too short, not a BCN frame, or a known event whose body is too short.
         * Unknown events are returned, not dropped.
         */
        fun decode(bytes: ByteArray): BcnEvent? {
            if (bytes.size < HEADER) return null
            val evt = bytes[0].toInt() and 0xFF
            // A type outside this range means the bytes are not a BCN frame at all. E5..EF pass
            // this check but fall through to Unknown.
            if (evt !in 0xE0..0xEF) return null

            val r = LeReader(bytes)
            val uptimeMs = r.u32(2)
            // Header byte 1 is never read by this decoder.
            val frameCounter = r.u32(6)

            // Body offsets below count from the end of the header, and bodyLen is what remains
            // after it.
            val body = LeReader(bytes, HEADER)
            val bodyLen = bytes.size - HEADER
            return when (evt) {
                // rssi is a signed 16-bit value and snr a signed byte. A body of exactly 4 bytes
                // gives an empty packet, whose packetType is then null.
                0xE1 -> if (bodyLen >= 4) Rx(
                    uptimeMs, frameCounter,
                    rssi = body.i16(0),
                    snr = body.i8(2),
                    slot = body.u8(3),
                    packet = body.bytes(4, bodyLen),
                ) else null
                0xE2 -> if (bodyLen >= 1) Tx(
                    uptimeMs, frameCounter,
                    slot = body.u8(0),
                    packet = body.bytes(1, bodyLen),
                ) else null
                // Byte 4 holds four flag bits. Byte 11 holds a USB bit plus a 2-bit link count in
                // bits 1..2, so 0x05 gives usbHost true and 2 links. A battery byte of 0xFF means
                // no reading, and a race index past the enum falls back to UNKNOWN.
                0xE0 -> if (bodyLen >= STATUS_SIZE) Status(
                    uptimeMs, frameCounter,
                    sessionMs = body.u32(0),
                    joinOpen = body.u8(4) and 0x01 != 0,
                    autoAccept = body.u8(4) and 0x02 != 0,
                    secure = body.u8(4) and 0x04 != 0,
                    diskMounted = body.u8(4) and 0x08 != 0,
                    race = BcnRaceState.entries.getOrElse(body.u8(5)) { BcnRaceState.UNKNOWN },
                    slotMap = body.u16(6),
                    lostMap = body.u16(8),
                    pending = body.u8(10),
                    usbHost = body.u8(11) and 0x01 != 0,
                    bluetoothLinks = (body.u8(11) shr 1) and 0x03,
                    batteryPercent = body.u8(12).let { if (it == 0xFF) null else it },
                    heldSync = body.u8(13) and 0x01 != 0,
                    heldControl = body.u8(13) and 0x02 != 0,
                    heldData = body.u8(13) and 0x04 != 0,
                    airMs = body.u32(14),
                    airLimitMs = body.u32(18),
                    otherMs = body.u32(22),
                    otherLimitMs = body.u32(26),
                    badMic = body.u32(30),
                    foreign = body.u32(34),
                    late = body.u32(38),
                    dropped = body.u32(42),
                    keyCheck = body.u32(46),
                ) else null
                // Byte 1 is the finisher count and each record takes 5 bytes. A count of 3 needs
                // bodyLen of at least 17, and finisher 2 reads its slot at 12 and its time at 13.
                0xE4 -> if (bodyLen >= 2 && bodyLen >= 2 + body.u8(1) * 5) Standings(
                    uptimeMs, frameCounter,
                    final = body.u8(0) != 0,
                    finishers = (0 until body.u8(1)).map { Finisher(body.u8(2 + it * 5), body.u32(3 + it * 5)) },
                ) else null
                // The raw type byte is kept in typeCode next to the mapped type, so codes that
                // BcnNetType.of cannot name are not lost.
                0xE3 -> if (bodyLen >= NET_SIZE) Net(
                    uptimeMs, frameCounter,
                    type = BcnNetType.of(body.u8(0)),
                    typeCode = body.u8(0),
                    slot = body.u8(1),
                    cmd = body.u8(2),
                    cmdId = body.u8(3),
                    mask = body.u16(4),
                    deviceId = CtchDeviceId(body.u32(6)),
                ) else null
                else -> Unknown(uptimeMs, frameCounter, evt, body.bytes(0, bodyLen))
            }
        }
    }
}
