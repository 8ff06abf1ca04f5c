package app.caltetor.coach.data

import app.caltetor.proto.v1.tests.RecordLactateRequest
import app.caltetor.proto.v1.tests.StepTest
import app.caltetor.proto.v1.tests.StepTestList
import app.caltetor.proto.v1.tests.StepTestStep

/**
 * Index of the step whose lactate is to be filled in next. Values in
 * `entered` take precedence over the ones from the server. Returns -1
 * while neither the resting lactate (-1) nor any step has a value, else
 * the first step without a value, or the step count when all are filled.
 */
fun StepTestDto.currentIndex(entered: Map<Int, Double> = emptyMap()): Int {
    // Steps are matched by their index field, not list position; only null means unfilled, so 0.0
    // counts as a value.
    val value = { index: Int ->
        entered[index] ?: steps.find { it.index == index }?.lactate
    }
    // Resting lactate is filled by either the server field or an entry keyed -1.
    val noIntermediate = value(-1) == null && restingLactate == null
    val noZero = steps.all { value(it.index) == null }
    // With no steps, all() is vacuously true: the result is -1, or 0 once resting lactate exists.
    return when {
        noIntermediate && noZero -> -1
        else -> steps.find { value(it.index) == null }?.index ?: steps.size
    }
}

fun StepTestList.toDto(): List<StepTestDto> = tests.map { it.toDto() }

fun StepTest.toDto(): StepTestDto = StepTestDto(
    id = id,
    athleteName = athlete_name,
    date = date,
    sportType = sport_type,
    loadKind = load_kind,
    restingLactate = resting_lactate,
    steps = steps.map { it.toDto() },
    stepDurationSeconds = step_duration_seconds,
    restSeconds = rest_seconds,
)

private fun StepTestStep.toDto() = StepTestStepDto(
    index = index,
    targetLoad = target_load,
    load = load,
    avgHeartRate = avg_heart_rate,
    lactate = lactate,
)

fun recordLactateRequest(index: Int, lactate: Double, sampledAt: String) =
    RecordLactateRequest(
        index = index,
        lactate = lactate,
        sampled_at = sampledAt,
    )
