package app.caltetor.core.ble

/** thrown when a bcn host's protocol version is not 1. */
class BcnVersionException(val version: Int?) :
    Exception("bcn host protocol version $version is not 1")
