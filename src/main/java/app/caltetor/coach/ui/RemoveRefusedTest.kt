package app.caltetor.coach.ui

import app.caltetor.coach.data.SquadTestStore

/** Drop a saved refused test. */
internal suspend fun removeRefusedTest(refusedTests: SquadTestStore, ref: String) {
    // Only the stored refusal for ref is removed; nothing is queued again.
    refusedTests.remove(ref)
}
