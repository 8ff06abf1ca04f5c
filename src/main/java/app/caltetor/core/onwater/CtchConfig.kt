/*
 * Names the config record ids and maps each one to the Wire adapter that encodes and decodes its
 * message. The map keeps insertion order, so iterating it follows the order declared below.
 */
package app.caltetor.core.onwater

import com.squareup.wire.ProtoAdapter
import ctch.v1.Boat
import ctch.v1.Odometer
import ctch.v1.Screens
import ctch.v1.SeatLabels
import ctch.v1.Sensors
import ctch.v1.Settings
import ctch.v1.Workouts

/** The config record ids and their adapters. */
object CtchConfig {
    /**
     * Each id is a key in adapters, so a new id needs an entry there as well.
     */
    const val SETTINGS = "cfg/settings"
    const val SCREENS = "cfg/screens"
    const val WORKOUTS = "cfg/workouts"
    const val SENSORS = "cfg/sensors"
    const val BOAT = "cfg/boat"
    const val LABELS = "cfg/labels"
    const val ODOMETER = "cfg/odo"
    /** The maximum config size. */
    const val MAX_SIZE = 8192

    /** Each record id paired with its adapter. */
    val adapters: Map<String, ProtoAdapter<*>> = linkedMapOf(
        SETTINGS to Settings.ADAPTER,
        SCREENS to Screens.ADAPTER,
        WORKOUTS to Workouts.ADAPTER,
        SENSORS to Sensors.ADAPTER,
        BOAT to Boat.ADAPTER,
        LABELS to SeatLabels.ADAPTER,
        ODOMETER to Odometer.ADAPTER,
    )
}
