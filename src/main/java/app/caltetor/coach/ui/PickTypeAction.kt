package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.SquadTestTypeDto

/** Choose a test type by handing it and the screen state to `pickType`. */
private class PickTypeAction(
    private val testType: MutableState<String>,
    private val distance: MutableState<Int?>,
    private val serverErrors: MutableState<Map<String, List<String>>>,
    private val checkRows: MutableState<Boolean>,
) : (SquadTestTypeDto) -> Unit {
    /**
     * The same state holders are passed on, so pickType's writes land in the screen's state.
     */
    override fun invoke(known: SquadTestTypeDto) =
        pickType(testType, distance, serverErrors, checkRows, known)
}

/** A picked type sets its default distance and clears the server errors and the fix hint. */
private fun pickType(
    testType: MutableState<String>,
    distance: MutableState<Int?>,
    serverErrors: MutableState<Map<String, List<String>>>,
    checkRows: MutableState<Boolean>,
    known: SquadTestTypeDto,
) {
    testType.value = known.testType
    distance.value = known.defaultDistance
    serverErrors.value = emptyMap()
    checkRows.value = false
}
