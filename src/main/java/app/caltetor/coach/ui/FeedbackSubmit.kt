package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import app.caltetor.coach.data.CoachApi

/**
 * Posts a feedback comment on the activity, then – only on success – clears the draft and bumps
 * the reload key; the sending flag always returns to idle.
 */
internal suspend fun submitFeedback(
    api: CoachApi,
    activityId: String,
    body: String,
    sendingState: MutableState<Boolean>,
    textState: MutableState<String>,
    reloadKeyState: MutableState<Int>,
) {
    var sending by sendingState
    var text by textState
    var reloadKey by reloadKeyState
    // Set before the request so sending stays true for its whole duration.
    sending = true
    try {
        api.addActivityComment(activityId, body)
        // Reached only on success; after an exception the draft and reload key stay unchanged, so
        // the text can be resent.
        text = ""
        reloadKey++
    } finally {
        sending = false
    }
}
