/*
 * Wraps the server's WebAuthn request JSON in a Credential Manager get request and returns the
 * passkey assertion JSON it signs. The system sheet shows over the given Activity. Its outcomes
 * map to three forms: cancellation becomes null, no stored passkey becomes NoPasskeyException, and
 * any other failure becomes PasskeyException.
 */
package app.caltetor.core.auth

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException

/** [PasskeyAuthenticator] over Android's Credential Manager. */
class AndroidPasskeyAuthenticator(private val activity: Activity) : PasskeyAuthenticator {
    override suspend fun authenticate(requestJson: String): String? {
        val request = GetCredentialRequest(listOf(GetPublicKeyCredentialOption(requestJson)))
        val response = try {
            CredentialManager.create(activity).getCredential(activity, request)
        } catch (e: GetCredentialCancellationException) {
            return null
        } catch (e: NoCredentialException) {
            // Both specific exceptions are subtypes of GetCredentialException, so they must be
            // caught before it; otherwise they would turn into the generic PasskeyException.
            throw NoPasskeyException(e.message)
        } catch (e: GetCredentialException) {
            throw PasskeyException(e.message ?: e.type, e)
        }
        val credential = response.credential as? PublicKeyCredential
            ?: throw PasskeyException("unexpected credential ${response.credential.type}")
        return credential.authenticationResponseJson
    }
}
