/*
 * An empty private suspend inline function with no parameters or body.
 */
package app.caltetor.core.realtime

private suspend inline fun PhoenixSocketBlock() {
}
