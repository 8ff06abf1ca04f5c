package app.caltetor.core.network

import app.caltetor.proto.v1.ApiError
import com.squareup.wire.Message
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

/** The media type of the API's protobuf bodies. */
val protobufContentType: ContentType = ContentType("application", "x-protobuf")

/** JSON as the API writes it: snake_case names given by @SerialName, unknown keys ignored. */
val caltetorJson: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
}

fun HttpRequestBuilder.acceptProtobuf() {
    accept(protobufContentType)
}

/** Sends [message] as the protobuf body. */
fun HttpRequestBuilder.protobufBody(message: Message<*, *>) {
    acceptProtobuf()
    contentType(protobufContentType)
    setBody(message.encode())
}

fun HttpResponse.isProtobuf(): Boolean =
    contentType()?.withoutParameters()?.match(protobufContentType) == true

/** The body of a successful protobuf answer; any failure is thrown as [ApiException]. */
suspend fun HttpResponse.protobufOrThrow(): ByteArray {
    throwOnFailure()
    return readRawBytes()
}

/** Throws the [ApiException] for a failed [response]; a successful one passes. */
suspend fun throwOnFailure(response: HttpResponse) {
    val status = response.status
    if (status.isSuccess()) return
    when (status) {
        HttpStatusCode.Unauthorized -> throw ApiException.Unauthorized()
        HttpStatusCode.UpgradeRequired -> throw ApiException.AppOutdated()
    }
    // The server explains a refusal in an ApiError body; a body that is not one is left out.
    val error = if (response.isProtobuf()) {
        runCatching { ApiError.ADAPTER.decode(response.readRawBytes()) }.getOrNull()
    } else {
        null
    }
    throw ApiException.Http(status.value, error)
}

/** Throws the [ApiException] for a failed response; a successful one passes. */
@JvmName("throwOnFailureOf")
suspend fun HttpResponse.throwOnFailure() = throwOnFailure(this)
