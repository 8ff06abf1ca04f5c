/*
 * An exception with a fixed message and no further fields.
 */
package app.caltetor.core.ble

class NotARowerException : Exception("The machine sends no FTMS Rower Data")
