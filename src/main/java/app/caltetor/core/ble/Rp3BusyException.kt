/*
 * Defines the error raised when the RP3 refuses a connection attempt.
 */
package app.caltetor.core.ble

class Rp3BusyException(cause: Throwable) :
    Exception("The RP3 refused the connection", cause)
