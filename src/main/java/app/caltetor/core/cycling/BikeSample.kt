package app.caltetor.core.cycling

import app.caltetor.core.pm5.MachineInput

/**
 * What a bike reports for one sample: a value per sensor, null wherever the
 * machine has nothing for a field.
 */
data class BikeSample(

    val watts: Int? = null,

    val cadence: Double? = null,

    val speed: Double? = null,

    val distanceMeters: Double? = null,

    val energyKcal: Int? = null,

    val heartRate: Int? = null,

    val trainerWatts: Int? = null,

    val resistanceLevel: Int? = null,
) : MachineInput
