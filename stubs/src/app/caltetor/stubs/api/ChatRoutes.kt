/*
 * Stand-in for the one coach endpoint the chat jobs pass through (part of the Caltetor API stand-in, test class
 * path only): an athlete's page (GET /api/v1/coach/athletes/{id}/state), where the coach opens a direct chat. It
 * answers from the users the stand-in keeps, for the athletes test code has put in a coach's squad; 404 otherwise.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.SummaryAthlete
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.header
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.util.concurrent.ConcurrentHashMap

/** The athletes each coach coaches, by user id. */
class ChatData {
    val athletes = ConcurrentHashMap<String, MutableSet<String>>()

    // --- test code only ---

    fun addAthlete(coachId: String, athleteId: String) {
        athletes.getOrPut(coachId) { ConcurrentHashMap.newKeySet() } += athleteId
    }
}

internal fun Route.chat(api: CaltetorApiStandIn) {
    get("/api/v1/coach/athletes/{id}/state") {
        val coach = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))
            ?: return@get call.respondError(HttpStatusCode.Unauthorized, "unauthorized")
        val athlete = call.parameters["id"]?.takeIf { it in api.chat.athletes[coach.id].orEmpty() }?.let { api.users[it] }
            ?: return@get call.respondError(HttpStatusCode.NotFound, "not_found")
        val state = AthleteState(athlete = SummaryAthlete(id = athlete.id, first_name = athlete.firstName.orEmpty(), last_name = athlete.lastName.orEmpty()))
        call.respondBytes(state.encode(), ContentType("application", "x-protobuf"))
    }
}
