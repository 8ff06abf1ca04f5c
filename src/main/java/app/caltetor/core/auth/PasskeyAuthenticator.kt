package app.caltetor.core.auth

/** The platform's passkey prompt. */
interface PasskeyAuthenticator {
    /**
     * Asks the user to sign in with a passkey for the WebAuthn request [requestJson] and returns the
     * assertion (`PublicKeyCredential` as JSON), or null when the user cancelled.
     * Throws [NoPasskeyException] when the device holds no passkey for the site, [PasskeyException] on other failures.
     */
    suspend fun authenticate(requestJson: String): String?
}

open class PasskeyException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class NoPasskeyException(message: String?) : PasskeyException(message)
