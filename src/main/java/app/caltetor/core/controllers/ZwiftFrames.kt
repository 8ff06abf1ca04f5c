package app.caltetor.core.controllers

import app.caltetor.core.controllers.ControllerEvent.Buttons

/**
 * Decodes Zwift's plaintext controller frames: the first byte is the message
 * type, the rest a protobuf message read with [Protobuf].
 */
internal object ZwiftFrames {

    // Message-type bytes.
    const val RIDE = 0x23
    const val PLAY = 0x07
    const val CLICK = 0x37
    const val BATTERY = 0x19

    private const val RIDE_ANALOG = 3 // Ride: repeated length-delimited analog field (side, shift)
    private const val PLAY_PADDLE = 8 // Play: zigzag-encoded paddle value

    /** The vibrate command frame. */
    val VIBRATE = byteArrayOf(0x12, 0x12, 0x08, 0x0A, 0x06, 0x08, 0x02, 0x10, 0x00, 0x18, 0x20)

    /** Field number → button for a Play frame from the left and from the right controller. */
    private val PLAY_LEFT = mapOf(
        2 to Button.NAV_UP,
        3 to Button.NAV_LEFT,
        4 to Button.NAV_RIGHT,
        5 to Button.NAV_DOWN,
        6 to Button.LEFT_SHIFT_1,
        7 to Button.LEFT_POWER,
    )
    private val PLAY_RIGHT = mapOf(
        2 to Button.Y,
        3 to Button.Z,
        4 to Button.A,
        5 to Button.B,
        6 to Button.RIGHT_SHIFT_1,
        7 to Button.RIGHT_POWER,
    )

    /**
     * Bit n of the Ride's field 1 ↔ button n of this list.
     */
    private val RIDE_BITS = listOf(
        Button.NAV_LEFT, Button.NAV_UP, Button.NAV_RIGHT, Button.NAV_DOWN,
        Button.A, Button.B, Button.Y, Button.Z,
        Button.LEFT_SHIFT_1, Button.LEFT_SHIFT_2, Button.LEFT_PADDLE, Button.LEFT_POWER,
        Button.RIGHT_SHIFT_1, Button.RIGHT_SHIFT_2, Button.RIGHT_PADDLE, Button.RIGHT_POWER,
    )

    /** True if [decode] understands [bytes]. */
    fun isPlain(bytes: ByteArray): Boolean = decode(bytes) != null

    /** Decodes a plaintext frame into its event, or null for anything unknown. */
    fun decode(bytes: ByteArray): ControllerEvent? {
        if (bytes.isEmpty()) return null
        // The mask reads the type byte as 0..255, since Kotlin's Byte is signed.
        return when (bytes[0].toInt() and 0xFF) {
            CLICK -> click(bytes)
            PLAY -> play(bytes)
            RIDE -> ride(bytes)
            // Battery is field 2, clamped to 0..100. If the field is absent, the frame decodes to
            // null.
            BATTERY -> Protobuf.varints(bytes, 1)[2]?.let { ControllerEvent.Battery(it.toInt().coerceIn(0, 100)) }
            else -> null
        }
    }

    private fun click(bytes: ByteArray): Buttons? {
        // Decoding starts at index 1, which skips the message-type byte.
        val fields = Protobuf.varints(bytes, 1)
        // A frame with no readable varint decodes to null, so isPlain() is false for it.
        if (fields.isEmpty()) return null
        val on = buildSet {
            // Varint present, 0 = pressed.
            if (fields[1] == 0L) add(Button.RIGHT_SHIFT_1)
            if (fields[2] == 0L) add(Button.LEFT_SHIFT_1)
        }
        return Buttons(format = ZwiftFormat.CLICK, pressed = on)
    }

    private fun play(bytes: ByteArray): Buttons? {
        val fields = Protobuf.varints(bytes, 1)
        if (fields.isEmpty()) return null
        // Field 1 is 1 for the left controller.
        val side = if (fields[1] == 1L) Side.LEFT else Side.RIGHT
        val table = if (side == Side.LEFT) PLAY_LEFT else PLAY_RIGHT
        // Varint present, 0 = pressed.
        val on = table.filterKeys { fields[it] == 0L }.values.toSet()
        // The paddle value is reported only for this frame's side.
        val shift = fields[PLAY_PADDLE]?.let { Protobuf.zigzag(it).toInt() }
        return Buttons(
            format = ZwiftFormat.PLAY,
            pressed = on,
            side = side,
            paddles = shift?.let { mapOf(side to it) } ?: emptyMap(),
        )
    }

    /**
     * A Ride frame never decodes to null, so isPlain() is true for any frame starting with 0x23.
     */
    private fun ride(bytes: ByteArray): Buttons {
        // Field 1 is a bitmap in RIDE_BITS order; a set bit means NOT pressed,
        // and a missing field means nothing is pressed.
        val fields = Protobuf.varints(bytes, 1)
        // A default of all ones means no bit is clear, so nothing is pressed.
        val mask = fields[1] ?: 0xFFFFFFFFL
        // For example, mask 0xFFFFFFFE clears bit 0, which means only NAV_LEFT is pressed.
        val on = RIDE_BITS.filterIndexed { i, _ -> (mask shr i) and 1L == 0L }.toSet()
        val shifts = mutableMapOf<Side, Int>()
        var analogReadings = 0
        for (m in Protobuf.messages(bytes, RIDE_ANALOG, 1)) {
            // IntRange is inclusive, so the exclusive end is last + 1.
            val f = Protobuf.varints(bytes, m.first, m.last + 1)
            // side 0 = left, 1 = right; shift is zigzag.
            val shift = Protobuf.zigzag(f[2] ?: 0L).toInt()
            // A side value other than 0 or 1 sets no shift, but it is still counted in
            // analogReadings.
            when (f[1] ?: 0L) { // a missing side counts as left
                0L -> shifts[Side.LEFT] = shift
                1L -> shifts[Side.RIGHT] = shift
            }
            analogReadings++
        }
        return Buttons(
            format = ZwiftFormat.RIDE,
            pressed = on,
            paddles = shifts,
            analogSlots = analogReadings, // number of analog submessages
        )
    }
}
