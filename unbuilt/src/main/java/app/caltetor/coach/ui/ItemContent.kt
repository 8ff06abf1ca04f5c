package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.ErgLeaderboardRowDto

private class ItemContent(
    private val items: List<Any?>,
    private val ageAdjusted: Boolean,
    private val testType: MutableState<String>,
) {
    /**
     * Throws unless every element is an ErgLeaderboardRowDto; the distance flag follows testType's
     * current value.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        LeaderboardCard(
            items[index] as ErgLeaderboardRowDto,
            DISTANCE_TESTS.contains(testType.value),
            ageAdjusted,
        )
}
