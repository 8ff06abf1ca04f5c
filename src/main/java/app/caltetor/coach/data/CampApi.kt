/*
 * Wraps the coach camp endpoints over a shared ktor HttpClient and keeps no other state, so calls
 * can run in any order. Reads ask for protobuf, pass the response through protobufOrThrow, decode
 * the bytes with the matching wire ADAPTER and map the result with toDto. Writes either post a
 * mileage claim as a protobuf body or upload a receipt as a two-part multipart form.
 */
package app.caltetor.coach.data

import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufContentType
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.proto.v1.CampReceipt
import app.caltetor.proto.v1.CampReceiptList
import app.caltetor.proto.v1.CampReceiptUpload
import app.caltetor.proto.v1.CoachCamp
import app.caltetor.proto.v1.CoachCampList
import app.caltetor.proto.v1.MileageClaim
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * camp reimbursement endpoints of the coach API. the pdf travels as a
 * multipart form field.
 */
class CampApi(
    private val client: HttpClient,
) {
    /** the camps of the coach. */
    suspend fun camps(): List<CoachCampDto> =
        CoachCampList.ADAPTER.decode(
            client.get("/api/v1/coach/camps") { acceptProtobuf() }.protobufOrThrow()
        ).camps.map { it.toDto() }

    /**
     * Fetches one camp by id and decodes a single CoachCamp message rather than a list.
     */
    suspend fun camp(campId: String): CoachCampDto =
        CoachCamp.ADAPTER.decode(
            client.get("/api/v1/coach/camps/$campId") { acceptProtobuf() }.protobufOrThrow()
        ).toDto()

    /**
     * Returns one camp's receipts, unwrapped from the CampReceiptList message.
     */
    suspend fun receipts(campId: String): List<CampReceiptDto> =
        CampReceiptList.ADAPTER.decode(
            client.get("/api/v1/coach/camps/$campId/receipts") { acceptProtobuf() }.protobufOrThrow()
        ).receipts.map { it.toDto() }

    /** submits a receipt: the [upload] metadata plus the pdf bytes. */
    suspend fun sendReceipt(
        campId: String,
        upload: CampReceiptUpload,
        pdf: ByteArray,
        filename: String,
    ): CampReceiptDto {
        // Sends a multipart form whose two parts are the encoded metadata and the raw pdf.
        val response = client.submitFormWithBinaryData(
            url = "/api/v1/coach/camps/$campId/receipts",
            formData = formData {
                // The metadata part carries the protobuf-encoded upload under the protobuf content
                // type, with the fixed name receipt.pb.
                append(
                    key = "receipt",
                    value = upload.encode(),
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, protobufContentType.toString())
                        append(HttpHeaders.ContentDisposition, "filename=\"receipt.pb\"")
                    },
                )
                // The pdf part puts the caller's filename into the quoted disposition value
                // exactly as given.
                append(
                    key = "file",
                    value = pdf,
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, "application/pdf")
                        append(HttpHeaders.ContentDisposition, "filename=\"$filename\"")
                    },
                )
            },
        ) {
            acceptProtobuf()
            // Applies to this request only: 120_000 ms, which is two minutes.
            timeout { requestTimeoutMillis = UPLOAD_TIMEOUT_MS }
        }
        // The server answers with the stored receipt, decoded like the other single-message
        // responses.
        return CampReceipt.ADAPTER.decode(response.protobufOrThrow()).toDto()
    }

    /**
     * submits a mileage claim for a camp; the server answers with the
     * resulting receipt.
     */
    suspend fun sendMileage(campId: String, claim: MileageClaim): CampReceiptDto =
        CampReceipt.ADAPTER.decode(
            client.post("/api/v1/coach/camps/$campId/mileage") { protobufBody(claim) }.protobufOrThrow()
        ).toDto()

    /**
     * Private, so the timeout is visible only inside this class.
     */
    private companion object {
        // request timeout for receipt uploads
        const val UPLOAD_TIMEOUT_MS = 120_000L
    }
}
