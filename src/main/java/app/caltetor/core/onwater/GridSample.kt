/*
 * Resampled motion point: grid time (ms), linear and gravity vectors.
 */
package app.caltetor.core.onwater

data class GridSample(val tMs: Double, val linear: Vec3, val gravity: Vec3)
