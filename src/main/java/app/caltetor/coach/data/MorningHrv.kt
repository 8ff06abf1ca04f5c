package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.MorningHrv

/**
 * Proto-generated [MorningHrv] -> hand-rolled [MorningHrvDto]. Empty proto
 * strings become null.
 */
fun MorningHrv.toDto(): MorningHrvDto = MorningHrvDto(
    rmssdMs = rmssd_ms,
    meanHr = mean_hr,
    confidenceBand = confidence_band.ifEmpty { null },
    tags = tags,
    rangeStatus = range_status.ifEmpty { null },
    rolling7Ms = rolling7_ms,
    normalLowMs = normal_low_ms,
    normalHighMs = normal_high_ms,
    cv7d = cv_7d,
    position = position.ifEmpty { null },
    localDate = local_date.ifEmpty { null },
    baselineDays = baseline_days,
    days = days.map { d ->
        MorningHrvDayDto(
            localDate = d.local_date,
            rmssdMs = d.rmssd_ms,
            confidenceBand = d.confidence_band.ifEmpty { null },
            rolling7Ms = d.rolling7_ms,
            normalLowMs = d.normal_low_ms,
            normalHighMs = d.normal_high_ms,
        )
    },
)
