package app.caltetor.core.onwater

/** A three-axis sensor vector (phone axes); its arithmetic is in ResamplerKt. */
data class Vec3(val x: Float, val y: Float, val z: Float)
