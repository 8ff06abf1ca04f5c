/*
 * Stand-in for the device's passkey provider (test class path only): one passkey, an EC P-256 key pair
 * made here, answering WebAuthn "get" requests with a signed assertion as Credential Manager would hand
 * back. [hasPasskey] false plays a device without one; [cancel] true a user who dismisses the prompt.
 */
package app.caltetor.stubs.passkey

import app.caltetor.core.auth.NoPasskeyException
import app.caltetor.core.auth.PasskeyAuthenticator
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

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
}
