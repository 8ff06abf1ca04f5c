package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachErgResponse

/**
 * Reads each state's current value once, at call time, passing ageAdjusted third.
 */
private suspend fun loadLeaderboard(
    api: CoachApi,
    ageAdjusted: Boolean,
    testType: MutableState<String>,
    ageGroup: MutableState<String>,
    machine: MutableState<String>,
): CoachErgResponse = api.ergLeaderboard(testType.value, ageGroup.value, ageAdjusted, machine.value)
