/*
 * Converts the wire adherence explanation into the UI-side model. The public toModel maps the
 * top-level fields and calls the private toModel extensions for frame parts, steps and their
 * targets, and exercises. Unset wire enums become NONE or NOT_JUDGED, or the element is dropped:
 * mapNotNull filters out a frame part or missing entry with an unset part, and a target with an
 * unset metric.
 */
package app.caltetor.coach.data

import app.caltetor.core.design.AdherenceExplanation as ae
import app.caltetor.proto.v1.AdherenceBasis
import app.caltetor.proto.v1.AdherenceExercise
import app.caltetor.proto.v1.AdherenceExplanation
import app.caltetor.proto.v1.AdherenceFramePart
import app.caltetor.proto.v1.AdherenceMetric
import app.caltetor.proto.v1.AdherencePart
import app.caltetor.proto.v1.AdherenceReason
import app.caltetor.proto.v1.AdherenceStep
import app.caltetor.proto.v1.AdherenceStepUnit
import app.caltetor.proto.v1.AdherenceTarget
import app.caltetor.proto.v1.AdherenceVerdict

/** Maps the wire explanation onto the UI-side model. */
fun AdherenceExplanation.toModel(): ae = ae(
    score = score,
    basis = when (basis) {
        // The when has no else branch, so a value added to AdherenceBasis stops this from
        // compiling until it is mapped here; the same holds for each enum when in this file.
        AdherenceBasis.ADHERENCE_BASIS_STEPS_AND_FRAME -> ae.Basis.STEPS_AND_FRAME
        AdherenceBasis.ADHERENCE_BASIS_STEPS -> ae.Basis.STEPS
        AdherenceBasis.ADHERENCE_BASIS_FRAME -> ae.Basis.FRAME
        AdherenceBasis.ADHERENCE_BASIS_SETS -> ae.Basis.SETS
        // An unset basis maps to NONE rather than failing, so the explanation still converts.
        AdherenceBasis.ADHERENCE_BASIS_UNSPECIFIED -> ae.Basis.NONE
    },
    stepsShare = steps_share,
    frameShare = frame_share,
    setsShare = sets_share,
    frame = frame.mapNotNull { it.toModel() },
    steps = steps?.let { s ->
        ae.Steps(
            score = s.score,
            share = s.share,
            placedBy = s.placed_by,
            paceSliceS = s.pace_per_meters,
            planned = s.planned,
            doneInFull = s.done_in_full,
            targets = s.targets,
            hit = s.hit,
            rows = s.rows.map { it.toModel() },
        )
    },
    sets = sets?.let { s ->
        ae.Sets(
            score = s.score,
            fromWatch = s.from_watch,
            planned = s.sets,
            done = s.done_sets,
            exercises = s.exercises.map { it.toModel() },
        )
    },
    sport = sport?.let { ae.Sport(it.match, it.planned, it.actual_, it.penalty) },
    autoLinked = auto_linked,
    reason = when (reason) {
        // An unset reason maps to NONE, while the missing list below drops unset entries through
        // the nullable Part mapping.
        AdherenceReason.ADHERENCE_REASON_NOT_COMPLETED -> ae.Reason.NOT_COMPLETED
        AdherenceReason.ADHERENCE_REASON_NO_TARGETS -> ae.Reason.NO_TARGETS
        AdherenceReason.ADHERENCE_REASON_MISSING_VALUES -> ae.Reason.MISSING_VALUES
        AdherenceReason.ADHERENCE_REASON_UNSPECIFIED -> ae.Reason.NONE
    },
    missing = missing.mapNotNull { it.toModel() },
)

/**
 * Returns null for an unset part so callers can drop it with mapNotNull; both the missing list and
 * frame parts rely on this.
 */
private fun AdherencePart.toModel(): ae.Part? = when (this) {
    AdherencePart.ADHERENCE_PART_DURATION -> ae.Part.DURATION
    AdherencePart.ADHERENCE_PART_DISTANCE -> ae.Part.DISTANCE
    AdherencePart.ADHERENCE_PART_TSS -> ae.Part.TSS
    AdherencePart.ADHERENCE_PART_UNSPECIFIED -> null
}

/**
 * Drops the whole frame part when its part is unset, and passes the rest positionally to
 * ae.FramePart, so the argument order must match that constructor. Example: parts DURATION,
 * UNSPECIFIED, TSS yield two frame parts.
 */
private fun AdherenceFramePart.toModel(): ae.FramePart? =
    part.toModel()?.let { p ->
        ae.FramePart(p, planned, actual_, score, weight, share, counts)
    }

/**
 * Every wire step yields a row, unlike frame parts; only its targets are filtered.
 */
private fun AdherenceStep.toModel(): ae.Step = ae.Step(
    n = number,
    kind = kind,
    unit = when (unit) {
        AdherenceStepUnit.ADHERENCE_STEP_UNIT_TIME -> ae.StepUnit.TIME
        AdherenceStepUnit.ADHERENCE_STEP_UNIT_DISTANCE -> ae.StepUnit.DISTANCE
        AdherenceStepUnit.ADHERENCE_STEP_UNIT_CALORIES -> ae.StepUnit.CALORIES
        AdherenceStepUnit.ADHERENCE_STEP_UNIT_OPEN -> ae.StepUnit.OPEN
    },
    planned = planned,
    reached = reached,
    seconds = seconds,
    meters = meters,
    doneInFull = done_in_full,
    targets = targets.mapNotNull { it.toModel() },
)

/**
 * The return inside the metric when exits the whole function, so a target with an unset metric
 * yields null and is dropped by the caller's mapNotNull.
 */
private fun AdherenceTarget.toModel(): ae.Target? { return ae.Target(
    metric = when (metric) {
        AdherenceMetric.ADHERENCE_METRIC_HEART_RATE -> ae.Metric.HEART_RATE
        AdherenceMetric.ADHERENCE_METRIC_POWER -> ae.Metric.POWER
        AdherenceMetric.ADHERENCE_METRIC_PACE -> ae.Metric.PACE
        AdherenceMetric.ADHERENCE_METRIC_STROKE_RATE -> ae.Metric.STROKE_RATE
        AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED -> return null
    },
    low = min,
    high = max,
    average = actual_,
    verdict = when (verdict) {
        AdherenceVerdict.ADHERENCE_VERDICT_HIT -> ae.TargetVerdict.HIT
        AdherenceVerdict.ADHERENCE_VERDICT_UNDER -> ae.TargetVerdict.UNDER
        AdherenceVerdict.ADHERENCE_VERDICT_OVER -> ae.TargetVerdict.OVER
        // An unset verdict keeps the target but marks it NOT_JUDGED.
        AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED -> ae.TargetVerdict.NOT_JUDGED
    },
    credit = credit,
) }

/**
 * An empty done_as becomes null; the other fields are passed over as they are.
 */
private fun AdherenceExercise.toModel(): ae.Exercise = ae.Exercise(
    name = name,
    sets = sets,
    reps = reps,
    holdS = hold_seconds,
    doneAs = done_as.ifEmpty { null },
    doneSets = done_sets,
)
