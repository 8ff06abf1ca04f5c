/*
 * Thrown by Pm5Link when the PM5 reports a frame rejected or bad.
 */
package app.caltetor.core.ble

class Pm5RejectedException : Exception("The PM5 rejected the workout")
