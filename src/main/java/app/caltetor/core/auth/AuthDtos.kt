package app.caltetor.core.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user, as `GET /api/v1/me` answers. */
@Serializable
data class UserDto(
    val id: String,
    val email: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("has_password") val hasPassword: Boolean = false,
    /** "limited" until the account is upgraded, then "full". */
    @SerialName("account_type") val accountType: String = "limited",
    /** Club-profile fields the member still has to fill in. */
    @SerialName("club_profile_missing") val clubProfileMissing: List<String> = emptyList(),
)

/** The access token the calls carry; [current][AuthRepository.current] hands it out. */
data class AuthTokens(val accessToken: String, val refreshToken: String)

/** The answer of every sign-in and of a token refresh. */
@Serializable
internal class TokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    val user: UserDto,
)

/** What the server asks the passkey to sign. */
@Serializable
internal class PasskeyChallenge(
    @SerialName("challenge_id") val challengeId: String,
    /** WebAuthn `PublicKeyCredentialRequestOptions` as JSON, handed to the authenticator unchanged. */
    @SerialName("request_json") val requestJson: String,
)

@Serializable
internal class DataExportAnswer(val email: String, @SerialName("keep_days") val keepDays: Int)

@Serializable
internal class DeleteAnswer(val status: String, val clubs: List<String> = emptyList())

@Serializable
internal class DirectRoomAnswer(@SerialName("room_id") val roomId: String)

/** The Matrix account the Caltetor backend keeps for the user. */
@Serializable
data class MatrixCredentials(
    @SerialName("homeserver_url") val homeserverUrl: String,
    @SerialName("user_id") val userId: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("access_token") val accessToken: String,
)

sealed class DataExportResult {
    /** The export is being prepared and will be mailed to [email], kept for [keepDays] days. */
    data class Queued(val email: String, val keepDays: Int) : DataExportResult()
    data object Offline : DataExportResult()
    data class Failed(val status: Int) : DataExportResult()
}

sealed class DeleteAccountResult {
    data object Deleted : DeleteAccountResult()
    /** The account stays as a limited one because [clubs] still hold records of it. */
    data class Demoted(val clubs: List<String>) : DeleteAccountResult()
    data object InvalidConfirmation : DeleteAccountResult()
    data object TooManyAttempts : DeleteAccountResult()
    data object Offline : DeleteAccountResult()
    data class Failed(val status: Int) : DeleteAccountResult()
}

/** The direct chat with another user. */
sealed class DirectRoomResult {
    data class Room(val roomId: String) : DirectRoomResult()
    /** The other user has no chat account, or may not be written to. */
    data object Unavailable : DirectRoomResult()
    data object Offline : DirectRoomResult()
    data class Failed(val status: Int) : DirectRoomResult()
}

sealed class PasskeyLogin {
    class SignedIn(val userId: String) : PasskeyLogin()
    data object Cancelled : PasskeyLogin()
    data object NoCredential : PasskeyLogin()
}
