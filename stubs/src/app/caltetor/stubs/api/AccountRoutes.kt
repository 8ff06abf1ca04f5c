/*
 * Stand-in for the account endpoints beyond sign-in (part of the Caltetor API stand-in, test class path
 * only): the user's club profile. It keeps the answers each user sends and answers what the clubs still
 * need from the user's [CaltetorApiStandIn.User.clubProfileMissing], from which the answers given drop
 * their keys.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.ClubProfile
import app.caltetor.proto.v1.ClubProfileAnswers
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.put
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.ConcurrentHashMap

/** What the account endpoints keep. */
class AccountData {
    /** The club-profile answers by user id, each field as last sent. */
    val clubProfiles = ConcurrentHashMap<String, ClubProfileAnswers>()
}

internal fun Route.account(api: CaltetorApiStandIn) {
    get("/api/v1/club-profile") {
        with(api) { authed { user -> profile(api, user) } }
    }
    put("/api/v1/club-profile") {
        with(api) {
            authed { user ->
                val sent = ClubProfileAnswers.ADAPTER.decode(call.receive<ByteArray>())
                if (sent.date_of_birth?.let { runCatching { LocalDate.parse(it) }.isFailure } == true) {
                    return@authed call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("date_of_birth"))
                }
                // Two encodings one after the other decode as one message whose later fields win.
                val kept = api.account.clubProfiles[user.id]?.let { old ->
                    ClubProfileAnswers.ADAPTER.decode(old.encode() + sent.encode())
                } ?: sent
                api.account.clubProfiles[user.id] = kept
                user.clubProfileMissing = user.clubProfileMissing.filterNot { answered(kept, it) }
                profile(api, user)
            }
        }
    }
}

/** Whether [answers] give what the missing [key] asks for. */
private fun answered(answers: ClubProfileAnswers, key: String): Boolean = with(answers) {
    when (key) {
        "first_name" -> !first_name.isNullOrBlank()
        "last_name" -> !last_name.isNullOrBlank()
        "date_of_birth" -> date_of_birth != null
        "gender" -> gender != null
        "address" -> !street.isNullOrBlank() && !postal_code.isNullOrBlank() && !city.isNullOrBlank()
        "phone" -> !phone.isNullOrBlank() || !mobile_phone.isNullOrBlank()
        "consent" -> data_consent == true
        "guardian" -> !guardian_first_name.isNullOrBlank() && !guardian_last_name.isNullOrBlank() && !guardian_email.isNullOrBlank()
        else -> false
    }
}

/** The user's profile: what is still missing, and whether the birth date given makes the user a minor. */
private suspend fun RoutingContext.profile(api: CaltetorApiStandIn, user: CaltetorApiStandIn.User) {
    val born = api.account.clubProfiles[user.id]?.date_of_birth?.let(LocalDate::parse)
    val minor = born != null && Period.between(born, LocalDate.now()).years < 18
    call.respondBytes(ClubProfile(missing = user.clubProfileMissing, minor = minor).encode(), ContentType("application", "x-protobuf"))
}
