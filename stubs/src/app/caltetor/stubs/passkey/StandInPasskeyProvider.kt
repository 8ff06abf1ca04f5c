/*
 * Stand-in for the device's passkey provider (test class path only): one passkey, an EC P-256 key pair
 * made here, answering WebAuthn "get" requests with a signed assertion as Credential Manager would hand
 * back. [hasPasskey] false plays a device without one; [cancel] true a user who dismisses the prompt.
 * [install] puts it where Credential Manager looks for a provider (a service of the app's package naming
 * [StandInCredentialProvider] under the provider key), as a provider library in the app does.
 */
package app.caltetor.stubs.passkey

import android.app.Activity
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import app.caltetor.core.auth.NoPasskeyException
import app.caltetor.core.auth.PasskeyAuthenticator
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

class StandInPasskeyProvider(private val origin: String) : PasskeyAuthenticator {
    private val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    val credentialId: String = b64(UUID.randomUUID().toString().toByteArray())
    val publicKey: PublicKey get() = keys.public
    var hasPasskey = true
    var cancel = false
    private var counter = 0

    override suspend fun authenticate(requestJson: String): String? {
        if (cancel) return null
        if (!hasPasskey) throw NoPasskeyException("no passkey on this device")
        val request = Json.parseToJsonElement(requestJson).jsonObject
        val challenge = request["challenge"]!!.jsonPrimitive.content
        val rpId = request["rpId"]?.jsonPrimitive?.content.orEmpty()
        val clientData = buildJsonObject {
            put("type", "webauthn.get")
            put("challenge", challenge)
            put("origin", origin)
        }.toString().toByteArray()
        counter++
        val authData = MessageDigest.getInstance("SHA-256").digest(rpId.toByteArray()) +
            byteArrayOf(0x05) + byteArrayOf(0, 0, (counter shr 8).toByte(), counter.toByte())
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(keys.private)
            update(authData + MessageDigest.getInstance("SHA-256").digest(clientData))
            sign()
        }
        return buildJsonObject {
            put("id", credentialId)
            put("rawId", credentialId)
            put("type", "public-key")
            put("response", buildJsonObject {
                put("clientDataJSON", b64(clientData))
                put("authenticatorData", b64(authData))
                put("signature", b64(signature))
            })
        }.toString()
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /**
     * Makes this the provider Credential Manager finds for [activity]: the device has no platform credential
     * service (so Credential Manager looks in the package, as below Android 14) and the package holds this one.
     */
    fun install(activity: Activity) {
        installed = this
        Shadow.extract<ShadowContextImpl>(activity.baseContext).removeSystemService(Context.CREDENTIAL_SERVICE)
        shadowOf(activity.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = activity.packageName
            name = "$packageName.StandInPasskeyService"
            metaData = Bundle().apply { putString(PROVIDER_KEY, StandInCredentialProvider::class.java.name) }
        })
    }

    companion object {
        /** The key under which Credential Manager reads a provider's class name from a service's meta-data. */
        const val PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY"

        @Volatile
        var installed: StandInPasskeyProvider? = null
    }
}

/** Credential Manager's provider over [StandInPasskeyProvider.installed]: passkey sign-in requests only. */
class StandInCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = StandInPasskeyProvider.installed != null

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetPublicKeyCredentialOption>().firstOrNull()
        val answer = runCatching { option?.let { runBlocking { StandInPasskeyProvider.installed!!.authenticate(it.requestJson) } } }
        executor.execute {
            answer.fold(
                onSuccess = { json ->
                    when {
                        option == null -> callback.onError(NoCredentialException())
                        json == null -> callback.onError(GetCredentialCancellationException())
                        else -> callback.onResult(GetCredentialResponse(PublicKeyCredential(json)))
                    }
                },
                onFailure = {
                    callback.onError(if (it is NoPasskeyException) NoCredentialException(it.message) else GetCredentialUnknownException(it.message))
                },
            )
        }
    }

    /**
     * Creating a credential always fails here with CreateCredentialUnsupportedException, whereas a
     * real passkey provider registers a new passkey for the request.
     */
    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    /**
     * Clearing credential state changes nothing in this stub and always reports success, unlike a
     * real provider, which clears its stored sign-in state.
     */
    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}
