/*
 * Asks the API to extend the replay for assignmentId and writes the returned LiveReplay into info;
 * on any failure info keeps its old value.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.ErgReplayApi
import app.caltetor.proto.v1.LiveReplay

internal suspend fun extendReplay(api: ErgReplayApi, assignmentId: String, info: MutableState<LiveReplay?>) {
    runCatching { api.extend(assignmentId) }.onSuccess { info.value = it }
}
