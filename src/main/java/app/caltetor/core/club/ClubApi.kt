package app.caltetor.core.club

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubJoin
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.ClubProfile
import app.caltetor.proto.v1.ClubProfileAnswers as ProtoClubProfileAnswers
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put

/**
 * The club endpoints of the Caltetor API (protobuf): the user's club profile and what it still
 * lacks, the club search, and joining or asking to join a club.
 */
class ClubApi(private val client: HttpClient) {
    /** The profile, with what [organizationId] (or any of the user's clubs) still needs. */
    suspend fun profile(organizationId: String?): ClubProfileDto =
        ClubProfile.ADAPTER.decode(
            client.get("/api/v1/club-profile") {
                acceptProtobuf()
                organizationId?.let { parameter("organization_id", it) }
            }.protobufOrThrow(),
        ).toDto()

    /** Saves [answers]; a 422 naming fields throws [ClubProfileInvalid]. */
    suspend fun saveProfile(answers: ClubProfileAnswers): ClubProfileDto {
        val response = client.put("/api/v1/club-profile") {
            acceptProtobuf()
            protobufBody(answers.toProto())
        }
        val bytes = try {
            response.protobufOrThrow()
        } catch (e: ApiException.Http) {
            val fields = invalidFields(e)
            if (e.status == 422 && fields.isNotEmpty()) throw ClubProfileInvalid(fields)
            throw e
        }
        return ClubProfile.ADAPTER.decode(bytes).toDto()
    }

    /** Clubs whose name matches [query]. */
    suspend fun search(query: String): List<ClubDto> =
        ClubList.ADAPTER.decode(
            client.get("/api/v1/clubs") {
                acceptProtobuf()
                parameter("q", query)
            }.protobufOrThrow(),
        ).clubs.map { it.toDto() }

    /** Joins a public club or asks to join a private one; a 409 tells why not. */
    suspend fun join(clubId: String): JoinResult = try {
        val join = ClubJoin.ADAPTER.decode(
            client.post("/api/v1/clubs/$clubId/join") { acceptProtobuf() }.protobufOrThrow(),
        )
        JoinResult.Joined(requireNotNull(join.club).toDto(), join.missing)
    } catch (e: ApiException.Http) {
        conflict(e) ?: throw e
    }
}

/**
 * Maps a 409 response from the join endpoint to a [JoinResult].
 * Returns null for any other status or error code.
 */
fun conflict(e: ApiException.Http): JoinResult? {
    // Only a 409 from the join endpoint carries these outcomes, so every other status returns null
    // and is left to the caller.
    if (e.status != 409) return null
    // A 409 without a parsed error body cannot be classified, so it also yields null.
    val error = e.error ?: return null
    // Unknown codes fall through to null. For an incomplete profile, the rejected field names are
    // passed in the server's order, and duplicates are kept.
    return when (error.code) {
        "club_profile_incomplete" -> JoinResult.ProfileIncomplete(error.field_errors.map { it.field_ })
        "already_member" -> JoinResult.AlreadyMember
        else -> null
    }
}

/** The names of the fields the server rejected, or an empty set if it named none. */
fun invalidFields(e: ApiException.Http): Set<String> =
    e.error?.field_errors?.map { it.field_ }?.toSet() ?: emptySet()

/** Converts the wire Club message into the UI-facing DTO. */
fun Club.toDto(): ClubDto = ClubDto(
    id = id,
    name = name,
    shortName = short_name.takeIf { it.isNotEmpty() },
    city = city.takeIf { it.isNotEmpty() },
    sportType = sport_type.takeIf { it.isNotEmpty() },
    privacy = privacy.ifEmpty { "private" },
    state = state.ifEmpty { "none" },
)

/** Converts the wire ClubProfile message into the UI-facing DTO. */
fun ClubProfile.toDto(): ClubProfileDto = ClubProfileDto(
    missing = missing,
    minor = minor,
    club = club?.let { ClubRefDto(it.id, it.name) },
)

/** Converts the UI-facing answers DTO back into the wire form for a request body. */
fun ClubProfileAnswers.toProto(): ProtoClubProfileAnswers = ProtoClubProfileAnswers(
    first_name = firstName,
    last_name = lastName,
    date_of_birth = dateOfBirth,
    gender = gender,
    street = street,
    postal_code = postalCode,
    city = city,
    country = country,
    phone = phone,
    mobile_phone = mobilePhone,
    data_consent = dataConsent,
    photo_consent = photoConsent,
    newsletter_consent = newsletterConsent,
    guardian_first_name = guardianFirstName,
    guardian_last_name = guardianLastName,
    guardian_email = guardianEmail,
    guardian_phone = guardianPhone,
    organization_id = organizationId,
    guardian2_first_name = guardian2FirstName,
    guardian2_last_name = guardian2LastName,
    guardian2_email = guardian2Email,
    guardian2_phone = guardian2Phone,
    guardian2_mail_copies = guardian2MailCopies,
)
