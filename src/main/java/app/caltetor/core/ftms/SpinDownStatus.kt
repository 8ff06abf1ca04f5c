/*
 * Maps a numeric status code to a spin-down state, with unknown codes becoming ERROR.
 */
package app.caltetor.core.ftms

enum class SpinDownStatus(val code: Int) {
    REQUESTED(0x01),
    SUCCESS(0x02),
    ERROR(0x03),
    STOP_PEDALLING(0x04);

    companion object {
        fun of(code: Int) = entries.firstOrNull { it.code == code } ?: ERROR
    }
}
