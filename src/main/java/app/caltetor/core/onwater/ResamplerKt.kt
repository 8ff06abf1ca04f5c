/*
 * Vector arithmetic for Vec3; dot and norm accumulate in Double.
 */
@file:JvmName("ResamplerKt")

package app.caltetor.core.onwater

import kotlin.math.sqrt

operator fun Vec3.plus(o: Vec3): Vec3 = Vec3(x + o.x, y + o.y, z + o.z)

operator fun Vec3.minus(o: Vec3): Vec3 = Vec3(x - o.x, y - o.y, z - o.z)

operator fun Vec3.times(k: Float): Vec3 = Vec3(x * k, y * k, z * k)

fun Vec3.dot(o: Vec3): Double = x.toDouble() * o.x + y.toDouble() * o.y + z.toDouble() * o.z

fun Vec3.norm(): Double = sqrt(dot(this))

fun Vec3.unit(): Vec3 {
    val n = norm()
    // A zero vector is returned unchanged instead of dividing by zero.
    return if (n == 0.0) this else this * (1.0 / n).toFloat()
}

/**
 * Standard cross product: x × y gives z.
 */
fun Vec3.cross(o: Vec3): Vec3 = Vec3(
    y * o.z - z * o.y,
    z * o.x - x * o.z,
    x * o.y - y * o.x,
)
