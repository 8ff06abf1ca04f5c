/*
 * Three on/off overlay layer switches, all enabled by default.
 */
package app.caltetor.core.video

data class OverlayLayers(val boat: Boolean = true, val body: Boolean = true, val notes: Boolean = true)
