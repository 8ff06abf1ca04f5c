/*
 * Wraps one Pm5Notification as a MachineInput, carrying it unchanged.
 */
package app.caltetor.core.pm5

data class Pm5Input(val notification: Pm5Notification) : MachineInput
