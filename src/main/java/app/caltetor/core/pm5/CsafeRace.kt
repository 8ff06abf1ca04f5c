package app.caltetor.core.pm5

/**
 * Race CSAFE. Extended frames around the same primitives as [Csafe]; the differences are the
 * wrappers, the long-command form, and the frame addressing bytes. Builders only — nothing is
 * transmitted here.
 */
object CsafeRace {
    /** A standard command as (wrapper, bytes) — flat on the wire. */
    class Command(val wrapper: Int, val bytes: ByteArray)

    // Short get commands
    const val GET_WORKOUTSTATE = 0x8D
    const val GET_WORKOUTTYPE = 0x89
    const val GET_WORKTIME = 0xA0
    const val GET_WORKDISTANCE = 0xA3
    const val GET_RACEMODESTATUS = 0x98
    const val GET_RACE_DATA = 0xC6
    /**
     * getConfig and getData use these two as wrappers around a short code.
     */
    const val GET_PM_CFG = 0x7E
    const val GET_PM_DATA = 0x7F
    const val GET_FW_VERSION = 0x80
    const val GET_HW_ADDRESS = 0x82
    const val GET_TICK_TIMEBASE = 0x83
    const val GET_CPUTICKRATE = 0x9D
    const val GET_ERGMACHINETYPE = 0xED
    const val GET_PRODUCTCONFIGURATION = 0x9A
    const val GET_LAST_SPLITTIME = 0xBA
    const val GET_LAST_SPLITDISTANCE = 0xBC
    const val GET_TOTAL_AVG_500MPACE = 0xAF
    const val GET_TOTAL_AVG_STROKERATE = 0xB5
    const val GET_TOTAL_AVG_CALORIES = 0xB2
    const val GET_CURRENT_WORKOUT_HASH = 0x72

    // Internal-log reads
    const val GET_INTERNALLOGPARAMS = 0x99
    const val GET_INTERNALLOGMEMORY = 0x6A

    // Setter fids
    const val SET_SCREENSTATE = 0x13
    const val SET_WORKOUTTYPE = 0x01
    const val SET_WORKOUTDURATION = 0x03
    const val SET_CPUTICKRATE = 0x25
    const val SET_TICKTIME = 0x1B

    // Long-command fids (used inside the 0x76 / 0x77 / 0x7E / 0x7F wrappers).
    const val SET_AUTHENPASSWORD = 0x1A
    /**
     * The same codes serve as the wrapper bytes for long setters, in the same space as GET_PM_CFG
     * and GET_PM_DATA.
     */
    const val SET_PM_CFG = 0x76
    const val SET_PM_DATA = 0x77
    const val SET_RACETYPE = 0x09
    const val SET_WORKOUTINTERVALCOUNT = 0x18
    const val SET_SPLITDURATION = 0x05
    const val SET_INTERVALTYPE = 0x17
    const val SET_DATETIME = 0x22
    const val SET_SCREENERRORMODE = 0x27
    const val SET_RACELANESETUP = 0x0B
    const val SET_RACESTARTINGPHYSICALADDRESS = 0x2C
    const val SET_RACEIDLEMODEPARAMS = 0x21
    const val SET_RACEDATASAMPLETICKS = 0x1D
    const val SET_RACESTATUSDISPLAYTICKS = 0x1F
    const val SET_RACESTATUSWARNINGTICKS = 0x20
    const val SET_RACESTARTPARAMS = 0x0D
    const val SET_RACEOPERATIONTYPE = 0x1E
    const val SET_RACECONTROLPARAMS = 0x3E
    const val SET_RACEPARTICIPANT = 0x32
    const val SET_RACESTATUS = 0x33
    /**
     * This is sent as a short command inside SET_PM_DATA, with no length or data.
     */
    const val SET_SYNC_RACETICKTIME = 0xD7
    const val CONFIGURE_WORKOUT = 0x14

    // Frame addressing
    const val DEFAULT_SECONDARY = 0xFD
    const val HOST = 0x00

    // Frame control bytes
    private const val EXTENDED_START = 0xF0
    private const val STANDARD_START = 0xF1
    private const val STOP = 0xF2
    private const val STUFF = 0xF3

    /** RaceOperationType enum. */
    object Operation {
        const val DISABLE = 0x00
        const val ERGINIT = 0x03
        const val PHYADDRINIT = 0x04
        const val RACEWARMUP = 0x05
        const val RACEINIT = 0x06
        const val TIMESYNC = 0x07
        const val RACEWAITTOSTART = 0x08
        const val START = 0x09
        const val FALSESTART = 0x0A
        const val TERMINATE = 0x0B
        const val IDLE = 0x0C
    }

    /** StartType enum for SET_RACESTARTPARAMS. */
    object StartType {
        const val RANDOM = 0x00
        const val COUNTDOWN = 0x01
        const val RANDOM_MODIFIED = 0x02
        const val IMMEDIATE = 0x03
        const val WAIT_FOR_FLYWHEEL = 0x04
    }

    /** ScreenType + ScreenValue pairs (fid 0x13). */
    object Screen {
        const val TYPE_WORKOUT = 0x01
        const val TYPE_RACE = 0x02
        /**
         * This is a screen value, not a type, so it shares 0x02 with TYPE_RACE without conflict.
         */
        const val WORKOUT_TERMINATE = 0x02

        const val RACE_FALSE_START = 0x05
        const val RACE_TERMINATE = 0x06
        const val RACE_TERMINATE_PRESERVE_RESULTS = 0x30

        const val RACE_IDLE = 0x0D
    }

    /** High CPU tick rate setting for [cpuTickRate]. */
    const val TICK_RATE_HIGH = 0x01

    /** A tick count for a duration in ms at the given tick rate (Hz). */
    fun ticks(ms: Long, ticksPerSecond: Int): Long = ms * ticksPerSecond / 1000L

    // ------------------------------------------------------------------------------------------
    // Long-command builder: a wrapper carrying a sub-command as (code, len, data).
    // ------------------------------------------------------------------------------------------

    fun long(wrapper: Int, code: Int, vararg data: Int): Command =
        Command(wrapper, byteArrayOf(code.toByte(), data.size.toByte()) + data.map { it.toByte() }.toByteArray())

    /**
     * The length byte counts the data only, not the code byte. For example, idleModeParams sends
     * len 8.
     */
    private fun longBytes(wrapper: Int, code: Int, data: ByteArray): Command =
        Command(wrapper, byteArrayOf(code.toByte(), data.size.toByte()) + data)

    /**
     * Short commands carry no length byte, only the code.
     */
    fun short(wrapper: Int, code: Int): Command = Command(wrapper, byteArrayOf(code.toByte()))
    fun getConfig(code: Int): Command = short(GET_PM_CFG, code)
    fun getData(code: Int): Command = short(GET_PM_DATA, code)

    // ------------------------------------------------------------------------------------------
    // Setters
    // ------------------------------------------------------------------------------------------

    fun operation(type: Int): Command = long(SET_PM_CFG, SET_RACEOPERATIONTYPE, type)
    fun cpuTickRate(rate: Int = TICK_RATE_HIGH): Command = long(SET_PM_CFG, SET_CPUTICKRATE, rate)
    /** ERR display flag. */
    fun screenErrorMode(enabled: Boolean): Command = long(SET_PM_CFG, SET_SCREENERRORMODE, if (enabled) 1 else 0)

    /** PM internal idle-mode timeout (SET_RACEIDLEMODEPARAMS). doze/sleep are big-endian UInt16
     *  seconds; the 4 trailing bytes are reserved and sent as zeros. */
    fun idleModeParams(dozeSeconds: Int = 65535, sleepSeconds: Int = 300): Command =
        longBytes(SET_PM_CFG, SET_RACEIDLEMODEPARAMS,
            u16(dozeSeconds) + u16(sleepSeconds) + ByteArray(4))  // u16(doze)+u16(sleep)+4 reserved
    fun screen(type: Int, value: Int): Command = long(SET_PM_CFG, SET_SCREENSTATE, type, value)

    /** PM datetime (fid 0x22, 7 bytes): hour12 | minute | AM-PM | month | day | year u16. */
    fun dateTime(year: Int, month: Int, day: Int, hour24: Int, minute: Int): Command {
        // 12-hour clock + AM/PM flag (0=AM, 1=PM).
        val h12 = ((hour24 + 11) % 12) + 1
        // h12 maps hour 0 to 12, 12 to 12, and 13 to 1. The flag is 1 from hour 12 onward, so
        // 12:30 is sent as 12, 30, PM.
        val ampm = if (hour24 >= 12) 1 else 0
        return longBytes(
            SET_PM_CFG, SET_DATETIME,
            byteArrayOf(h12.toByte(), minute.toByte(), ampm.toByte(), month.toByte(), day.toByte()) + u16(year),
        )
    }

    /**
     * The payload is 12 bytes, with the address first and the password after it.
     */
    fun authenticate(hardwareAddress: Long, password: Long): Command =
        longBytes(SET_PM_CFG, SET_AUTHENPASSWORD, u32(hardwareAddress) + u64(password)) // hw u32 + pass u64

    /** Lane assignment (fid 0x0B): physical address + lane. */
    fun laneSetup(physicalAddress: Int, lane: Int): Command =
        long(SET_PM_CFG, SET_RACELANESETUP, physicalAddress, lane)

    /** Race starting physical address (fid 0x2C). */
    fun startingPhysicalAddress(address: Int): Command =
        long(SET_PM_CFG, SET_RACESTARTINGPHYSICALADDRESS, address)

    /** One participant's info. [name] is sent as a fixed 17-byte, NUL-padded field holding up to 16
     *  printable ASCII characters (others become '?'). */
    fun participant(physicalAddress: Int, name: String): Command {
        // The name is truncated to 16 chars before mapping. A character outside printable ASCII,
        // such as 'é', becomes a single '?'.
        val nameBytes = name.take(16).map { ch -> if (ch.code in 0x20..0x7E) ch.code.toByte() else '?'.code.toByte() }
        // Since nameBytes holds at most 16 bytes, byte 16 is always 0. An empty name sends 17 zero
        // bytes.
        val field = ByteArray(17) { i -> if (i in nameBytes.indices) nameBytes[i] else 0 }
        return longBytes(SET_PM_DATA, SET_RACEPARTICIPANT, byteArrayOf(physicalAddress.toByte()) + field)
    }

    /** Tick time (fid 0x1B, big-endian u32 ticks). */
    fun tickTime(ticks: Long): Command = longBytes(SET_PM_CFG, SET_TICKTIME, u32(ticks))
    /** Latch the synchronized race tick time (a short command). */
    fun latchTickTime(): Command = short(SET_PM_DATA, SET_SYNC_RACETICKTIME)

    // Race output-update periods (big-endian u32 ticks).
    fun sampleTicks(ticks: Long): Command = longBytes(SET_PM_CFG, SET_RACEDATASAMPLETICKS, u32(ticks))
    fun displayTicks(ticks: Long): Command = longBytes(SET_PM_CFG, SET_RACESTATUSDISPLAYTICKS, u32(ticks))
    fun warningTicks(ticks: Long): Command = longBytes(SET_PM_CFG, SET_RACESTATUSWARNINGTICKS, u32(ticks))

    /** RaceControlParams: rest-to-work and undefined-rest seconds (u16), then prompt and time-cap
     *  seconds (big-endian u32). */
    fun controlParams(
        restToWorkSeconds: Int = 5,
        undefinedRestSeconds: Int = 0,
        promptSeconds: Long = 0,
        timeCapSeconds: Long = 0,
    ): Command = longBytes(
        SET_PM_DATA, SET_RACECONTROLPARAMS,
        u16(restToWorkSeconds) + u16(undefinedRestSeconds) + u32(promptSeconds) + u32(timeCapSeconds),
    )

    /** Race type (fid 0x09). */
    fun raceType(type: Int): Command = long(SET_PM_CFG, SET_RACETYPE, type)

    // ------------------------------------------------------------------------------------------
    // Workout commands
    // ------------------------------------------------------------------------------------------

    /** Workout type (fid 0x01). */
    fun workoutType(type: Int): Command = long(SET_PM_CFG, SET_WORKOUTTYPE, type)

    /** Set the top-level duration (fid 0x03): identifier = duration units; value = the target. */
    fun workoutDuration(identifier: Int, amount: Long): Command =
        longBytes(SET_PM_CFG, SET_WORKOUTDURATION, byteArrayOf(identifier.toByte()) + u32(amount))

    /** Set the per-split duration (fid 0x05). */
    fun splitDuration(identifier: Int, amount: Long): Command =
        longBytes(SET_PM_CFG, SET_SPLITDURATION, byteArrayOf(identifier.toByte()) + u32(amount))

    /** Interval type (fid 0x17). */
    fun intervalType(type: Int): Command = long(SET_PM_CFG, SET_INTERVALTYPE, type)

    /** Interval count (fid 0x18). */
    fun intervalCount(count: Int): Command = long(SET_PM_CFG, SET_WORKOUTINTERVALCOUNT, count)

    /** Configure-workout flag (fid 0x14). */
    fun configureWorkout(enabled: Boolean = true): Command =
        long(SET_PM_CFG, CONFIGURE_WORKOUT, if (enabled) 1 else 0)

    /** RaceStartParams: start type, count, then ready / attention / row ticks (big-endian u32 each). */
    fun startParams(startType: Int, count: Int, readyTicks: Long, attentionTicks: Long, rowTicks: Long): Command =
        longBytes(
            SET_PM_CFG, SET_RACESTARTPARAMS,
            byteArrayOf(startType.toByte(), count.toByte()) + u32(readyTicks) + u32(attentionTicks) + u32(rowTicks),
        )

    // ------------------------------------------------------------------------------------------
    // Race status (host side).
    // ------------------------------------------------------------------------------------------

    data class RacerStatus(val physicalAddress: Int, val place: Int, val delta: Long)

    /** SET_RACESTATUS: the live race feed for up to 4 racers (address, place, big-endian u32 delta),
     *  then teamDistance (u32), then the mode byte. An absent racer slot is all zeros. */
    fun raceStatus(racers: List<RacerStatus>, teamDistance: Long = 0, mode: Int = 0): Command {
        // There are 4 slots of 6 bytes each (address, place, u32 delta). Racers past the fourth
        // are not sent.
        val slots = ByteArray(6 * 4)
        for (i in 0 until 4) {
            racers.getOrNull(i)?.let { rc ->
                val o = i * 6
                slots[o] = rc.physicalAddress.toByte()
                slots[o + 1] = rc.place.toByte()
                // The delta fills slot bytes o+2 through o+5.
                u32(rc.delta).copyInto(slots, o + 2)
            }
        }                                            // else zeros = absent
        // The payload is always 24 + 4 + 1 = 29 bytes, whatever the racer count.
        val payload = slots + u32(teamDistance) + byteArrayOf(mode.toByte())
        return longBytes(SET_PM_DATA, SET_RACESTATUS, payload)
    }

    // ------------------------------------------------------------------------------------------
    // Log memory + workout hash reads
    // ------------------------------------------------------------------------------------------

    /** GetLogMemory: fid 0x6A with a 4-byte address + 1-byte length (clamped to 1..64). */
    fun logMemory(address: Long, length: Int): Command =
        longBytes(GET_PM_DATA, GET_INTERNALLOGMEMORY, u32(address) + byteArrayOf(length.coerceIn(1, 64).toByte()))

    /** Current workout hash read. */
    fun workoutHash(): Command = long(GET_PM_DATA, GET_CURRENT_WORKOUT_HASH, 0)

    // ------------------------------------------------------------------------------------------
    // Frame builders
    // ------------------------------------------------------------------------------------------

    /** Extended frame wrap (host → PM): `F0, dest, source, (wrapper, len, bytes)…, XOR, F2`, with every
     *  byte after the start byte stuffed. The XOR covers only the contents. */
    fun frame(commands: List<Command>, destination: Int = DEFAULT_SECONDARY, source: Int = HOST): ByteArray {
        val contents = mutableListOf<Byte>()
        var i = 0
        while (i < commands.size) {
            val wrapper = commands[i].wrapper
            var payload = ByteArray(0)
            // Only adjacent commands with the same wrapper share one block. A, A, B, A gives three
            // blocks, with the wrapper repeated for the last A.
            while (i < commands.size && commands[i].wrapper == wrapper) {
                payload += commands[i].bytes
                i++
            }
            contents += wrapper.toByte()
            // The block length counts the merged payload bytes, not the wrapper or the length byte
            // itself.
            contents += payload.size.toByte()
            contents += payload.toList()
        }
        // The XOR runs over the unstuffed contents only, so destination and source are left out.
        // For example, contents 7E 01 8D give 7E^01^8D = F2.
        val checksum = contents.fold(0) { acc, b -> acc xor (b.toInt() and 0xFF) }.toByte()
        val out = mutableListOf(EXTENDED_START.toByte())
        // Everything between the start and stop bytes is stuffed, including destination, source
        // and checksum. A checksum of F2 therefore goes out as F3 02, and only the real start and
        // stop bytes can appear raw.
        for (b in listOf(destination.toByte(), source.toByte()) + contents + checksum) {
            stuff(out, b)
        }
        // The stop byte is added after stuffing, so it stays raw.
        out += STOP.toByte()
        return out.toByteArray()
    }

    /** Frame wrap a burst of commands, destination default 0xFD, source 0x00. */
    fun frame(vararg commands: Command): ByteArray = frame(commands.toList())

    /** Byte-stuff: F0–F3 are sent as F3, (b − F0). */
    private fun stuff(out: MutableList<Byte>, b: Byte) {
        val v = b.toInt() and 0xFF
        // F0 through F3 inclusive are escaped, including the stuff byte itself. For example, F1
        // goes out as F3 01.
        if (v in EXTENDED_START..STUFF) {
            out += STUFF.toByte()
            out += (v - EXTENDED_START).toByte()
            return
        }
        out += b
    }

    /** BLE chunk write size for the link data length; 20 when unknown or not above 27. */
    fun writeSize(linkDataLength: Int?): Int =
        linkDataLength?.takeIf { it > 27 }?.minus(7) ?: 20

    /**
     * The write size comes from writeSize(): for example, a link data length of 251 gives 244-byte
     * chunks, while null or 27 gives 20.
     */
    fun chunks(frame: ByteArray, linkDataLength: Int?): List<ByteArray> =
        Csafe.chunks(frame, writeSize(linkDataLength))

    // ------------------------------------------------------------------------------------------
    // Response parser (PM → host). Extended frame: F0, dest, source, contents, XOR, F2;
    // standard frame: F1, contents, XOR, F2.
    // ------------------------------------------------------------------------------------------

    data class Response(val status: Int, val replies: Map<Int, ByteArray>) {
        /** Response FRAME status from the decoded status byte's bits 4-5: 0=OK, 1=rejected, 2=bad. */
        val frameStatus: Csafe.FrameStatus
            get() = when ((status shr 4) and 0x03) {
                // This uses status bits 4-5. For example, 0x81 gives 0 (OK), 0x91 gives 1
                // (REJECTED), and 0xB1 gives 3 (NOT_READY).
                0 -> Csafe.FrameStatus.OK
                1 -> Csafe.FrameStatus.REJECTED
                2 -> Csafe.FrameStatus.BAD
                else -> Csafe.FrameStatus.NOT_READY
            }
        // Returns null when the response held no reply for this code.
        operator fun get(code: Int): ByteArray? = replies[code]
    }

    /**
     * These match the wrappers used by the builders above, plus 0x1A, whose reply body is read as
     * nested replies.
     */
    private val ACK_WRAPPERS = setOf(0x76, 0x77, 0x7E, 0x7F, 0x1A) // top-level wrappers whose bodies hold nested replies

    fun parseResponse(frame: ByteArray): Response? {
        // The smallest accepted frame is start, status, checksum and stop, which is 4 bytes.
        if (frame.size < 4) return null
        val start = frame[0].toInt() and 0xFF
        if (start != EXTENDED_START && start != STANDARD_START) return null
        if ((frame.last().toInt() and 0xFF) != STOP) return null
        // Byte-unstuff the interior: F3 xx → xx + 0xF0 (else → itself).
        val inner = mutableListOf<Int>()
        var i = 1
        while (i < frame.size - 1) {
            val b = frame[i].toInt() and 0xFF
            // A stuff byte right before the stop byte has no partner, so it is kept as a plain F3
            // value.
            if (b == STUFF && i + 1 < frame.size - 1) {
                // This reverses stuff(): for example, F3 02 becomes 02 + F0 = F2.
                inner += (frame[i + 1].toInt() and 0xFF) + 0xF0
                i += 2
            } else {
                inner += b
                i++
            }
        }
        // Extended frames carry destination + source ahead of the contents.
        val contents = if (start == EXTENDED_START) inner.drop(2) else inner
        // At least a status byte and a checksum are needed. Anything shorter cannot hold a valid
        // response.
        if (contents.size < 2) return null
        val payload = contents.dropLast(1)
        // The status byte is part of the checksummed payload, matching how frame() XORs all
        // contents.
        val checksum = payload.fold(0) { acc, v -> acc xor v }
        if (checksum != contents.last()) return null
        val status = payload[0]
        val replies = mutableMapOf<Int, ByteArray>()
        readReplies(payload.drop(1), replies, top = true)
        return Response(status, replies)
    }

    private fun readReplies(data: List<Int>, into: MutableMap<Int, ByteArray>, top: Boolean) {
        var i = 0
        // A lone trailing byte with no length after it is ignored.
        while (i + 1 < data.size) {
            val wrapper = data[i]
            val len = data[i + 1]
            i += 2
            // A length running past the data is cut to what is present, so a truncated reply
            // yields a short body instead of an exception.
            val end = minOf(i + len, data.size)
            val body = data.subList(i, end)
            // Only top-level wrappers are unpacked, one level deep. Nested replies go into the
            // same map by sub-command code, so a repeated code keeps the last body.
            if (top && wrapper in ACK_WRAPPERS) readReplies(body, into, top = false)
            else into[wrapper] = body.map { it.toByte() }.toByteArray()
            i = end
        }
    }

    // ------------------------------------------------------------------------------------------
    // Multi-byte big-endian helpers
    // ------------------------------------------------------------------------------------------

    internal fun u16(v: Int): ByteArray = byteArrayOf((v shr 8).toByte(), v.toByte())
    /**
     * Only the low 32 bits are sent. For example, 0x12345678 gives 12 34 56 78, and higher bits
     * are dropped.
     */
    internal fun u32(v: Long): ByteArray = byteArrayOf(
        (v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte(),
    )
    /**
     * ushr keeps the sign from spreading into the high half. For example, -1 gives eight FF bytes.
     */
    internal fun u64(v: Long): ByteArray = u32(v ushr 32) + u32(v and 0xFFFFFFFFL)
}
