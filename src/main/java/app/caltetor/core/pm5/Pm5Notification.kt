/*
 * Defines a closed set of immutable value types, one per kind of PM5 notification, each holding
 * numbers with units named in the fields (seconds, meters, newtons, lbf, joules). No parsing or
 * behaviour lives here. Consumers can match exhaustively on the sealed interface, and data-class
 * equality and copy work by value.
 */
package app.caltetor.core.pm5

/**
 * Because the interface is sealed, a `when` over it needs no else branch, and adding a subtype
 * makes every exhaustive `when` fail to compile until the new case is handled.
 */
sealed interface Pm5Notification {
    /**
     * workoutType, intervalType and the state fields stay as raw Int codes; nothing here maps them
     * to meanings.
     */
    data class GeneralStatus(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val workoutType: Int,
        val intervalType: Int,
        val workoutState: Int,
        val rowingState: Int,
        val strokeState: Int,
        val totalWorkDistance: Int,
        val workoutDuration: Int,
        val workoutDurationType: Int,
        val dragFactor: Int
    ) : Pm5Notification

    /**
     * heartRate is nullable, so a missing reading is null rather than a number, and callers must
     * handle that case.
     */
    data class AdditionalStatus1(
        val elapsedSeconds: Double,
        val speedMetersPerSecond: Double,
        val strokeRate: Int,
        val heartRate: Int?,
        val currentPaceSeconds: Double,
        val averagePaceSeconds: Double,
        val restDistanceMeters: Int,
        val restTimeSeconds: Double,
        val machineType: Int
    ) : Pm5Notification

    data class AdditionalStatus2(
        val elapsedSeconds: Double,
        val intervalCount: Int,
        val averagePower: Int,
        val totalCalories: Int,
        val splitAveragePaceSeconds: Double,
        val splitAveragePower: Int,
        val splitAverageCalories: Int,
        val lastSplitTimeSeconds: Double,
        val lastSplitDistanceMeters: Int
    ) : Pm5Notification

    data class StrokeData(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val driveLengthMeters: Double,
        val driveTimeSeconds: Double,
        val recoveryTimeSeconds: Double,
        val strokeDistanceMeters: Double,
        val peakForceNewtons: Double,
        val averageForceNewtons: Double,
        val workPerStrokeJoules: Double,
        val strokeCount: Int
    ) : Pm5Notification

    /**
     * Holds one slice of force-curve points in lbf, with its sequence and the total packet count.
     * Nothing here joins slices, so a full curve must be assembled by the caller.
     */
    data class ForceCurvePacket(
        val totalPackets: Int,
        val sequence: Int,
        val pointsLbf: List<Int>
    ) : Pm5Notification

    data class AdditionalStrokeData(
        val elapsedSeconds: Double,
        val strokePower: Int,
        val strokeCaloriesPerHour: Int,
        val strokeCount: Int,
        val projectedWorkSeconds: Int,
        val projectedWorkMeters: Int
    ) : Pm5Notification

    /**
     * restTimeSeconds is an Int here but a Double in AdditionalStatus1, so the two may differ in
     * precision when combined.
     */
    data class SplitIntervalData(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val splitTimeSeconds: Double,
        val splitDistanceMeters: Int,
        val restTimeSeconds: Int,
        val restDistanceMeters: Int,
        val splitType: Int,
        val splitNumber: Int
    ) : Pm5Notification

    data class AdditionalSplitIntervalData(
        val elapsedSeconds: Double,
        val averageStrokeRate: Int,
        val workHeartRate: Int?,
        val restHeartRate: Int?,
        val averagePaceSeconds: Double,
        val totalCalories: Int,
        val averageCaloriesPerHour: Int,
        val speedMetersPerSecond: Double,
        val power: Int,
        val averageDragFactor: Int,
        val splitNumber: Int,
        val machineType: Int
    ) : Pm5Notification

    /**
     * Each heart-rate field is nullable on its own, so some may be present while others are
     * missing.
     */
    data class EndOfWorkout(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val averageStrokeRate: Int,
        val endingHeartRate: Int?,
        val averageHeartRate: Int?,
        val minHeartRate: Int?,
        val maxHeartRate: Int?,
        val averageDragFactor: Int,
        val recoveryHeartRate: Int?,
        val workoutType: Int,
        val averagePaceSeconds: Double
    ) : Pm5Notification

    /**
     * Like ForceCurvePacket, this type has no elapsedSeconds, so it cannot be ordered by time
     * alone.
     */
    data class AdditionalEndOfWorkout(
        val splitType: Int,
        val splitSize: Int,
        val splitCount: Int,
        val totalCalories: Int,
        val watts: Int,
        val totalRestDistanceMeters: Int,
        val intervalRestTimeSeconds: Int,
        val averageCaloriesPerHour: Int
    ) : Pm5Notification

}
