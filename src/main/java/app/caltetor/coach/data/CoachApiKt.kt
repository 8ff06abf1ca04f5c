@file:JvmName("CoachApiKt")

package app.caltetor.coach.data

import io.ktor.http.ContentType

/**
 * Builds "application/x-protobuf"; private, so usable only within this file.
 */
private val PROTOBUF = ContentType("application", "x-protobuf")
