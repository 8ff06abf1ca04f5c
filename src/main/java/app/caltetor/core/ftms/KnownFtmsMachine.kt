package app.caltetor.core.ftms

/**
 * An FTMS machine recognised by its Bluetooth name prefix.
 */
data class KnownFtmsMachine(
    val namePrefix: String,
    val model: String,
    val tested: Boolean = false,
    val frozenStrokeCount: Boolean = false,
)
