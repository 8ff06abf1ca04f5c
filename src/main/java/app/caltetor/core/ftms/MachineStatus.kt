package app.caltetor.core.ftms

/**
 * FTMS Machine Status indication. The first byte is the opcode; some opcodes carry a
 * parameter byte after it.
 */
sealed interface MachineStatus {
    data object Reset : MachineStatus

    data class StoppedByUser(val paused: Boolean) : MachineStatus

    data object StartedByUser : MachineStatus

    data class SpinDown(val status: SpinDownStatus) : MachineStatus

    data class Other(val opcode: Int) : MachineStatus

    companion object {
        fun parse(bytes: ByteArray): MachineStatus? {
            if (bytes.isEmpty()) return null
            return when (val op = bytes[0].toInt() and 0xFF) {
                0x01 -> Reset
                // Only parameter 0x02 sets paused; a missing byte gives false.
                0x02 -> StoppedByUser(paused = bytes.getOrNull(1) == 0x02.toByte())
                0x04 -> StartedByUser
                // A missing parameter byte becomes 0; masking keeps bytes above 0x7F positive.
                0x14 -> SpinDown(SpinDownStatus.of(bytes.getOrNull(1)?.toInt()?.and(0xFF) ?: 0))
                else -> Other(op)
            }
        }
    }
}
