package app.caltetor.core.lactate

import kotlinx.datetime.LocalDate

object LactateMatching {
    /**
     * Assigns each picked record a step, in time order.
     *
     * When [needsResting] is set and the earliest record was taken before the
     * load, that record gets step -1; every other record counts up from
     * [nextStep].
     */
    fun assign(picked: List<LactateRecord>, nextStep: Int, needsResting: Boolean): List<StepValue> {
        var step = nextStep
        var awaitingResting = needsResting
        return picked.sortedBy { it.at }.map { record ->
            val resting = awaitingResting && record.phase == StepPhase.PreLoad
            // Cleared after the first record, so only the earliest record can get step -1. A
            // resting record does not use up a step number.
            awaitingResting = false
            StepValue(if (resting) -1 else step++, record)
        }
    }

    /**
     * The records taken on [date] that make up the latest test: from the last
     * record marked as first step up to the first record marked as last step.
     * Without a first step, all records of the date are returned.
     */
    fun suggest(records: List<LactateRecord>, date: LocalDate): List<LactateRecord> {
        val onDate = records.filter { it.at.date == date }.sortedBy { it.at }
        // The last first-step mark picks the latest test.
        val start = onDate.indexOfLast { it.firstStep }
        if (start < 0) return onDate

        // A pre-load value right before the start belongs to the test.
        val takenFrom = if (start > 0 && onDate[start - 1].phase == StepPhase.PreLoad) start - 1 else start
        val test = onDate.drop(takenFrom)
        val end = test.indexOfFirst { it.lastStep }
        // The last-step record is included.
        return if (end < 0) test else test.take(end + 1)
    }
}
