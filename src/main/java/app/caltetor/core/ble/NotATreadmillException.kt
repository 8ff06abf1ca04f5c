/*
 * An exception with a fixed message and no further fields.
 */
package app.caltetor.core.ble

class NotATreadmillException : Exception("The machine sends no FTMS Treadmill Data")
