package app.caltetor.proto.v1

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The body of a refused API call (`caltetor/v1/errors.proto`):
 * `message ApiError { string code = 1; string message = 2; repeated FieldError field_errors = 3; }`
 * `message FieldError { string field = 1; string code = 2; }`. Written in the Wire compiler's Kotlin shape.
 */
class ApiError(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val code: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val message: String = "",
    @field:WireField(tag = 3, adapter = "app.caltetor.proto.v1.ApiError${'$'}FieldError#ADAPTER", label = WireField.Label.REPEATED, jsonName = "fieldErrors", schemaIndex = 2)
    val field_errors: List<FieldError> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiError, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated")

    override fun equals(other: Any?): Boolean =
        other is ApiError && unknownFields == other.unknownFields && code == other.code &&
            message == other.message && field_errors == other.field_errors

    override fun hashCode(): Int = listOf(unknownFields, code, message, field_errors).hashCode()

    override fun toString(): String = "ApiError{code=$code, message=$message, field_errors=$field_errors}"

    /** One refused field of the request and why. */
    class FieldError(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, declaredName = "field", schemaIndex = 0)
        val field_: String = "",
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
        val code: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<FieldError, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated")

        override fun equals(other: Any?): Boolean =
            other is FieldError && unknownFields == other.unknownFields && field_ == other.field_ && code == other.code

        override fun hashCode(): Int = listOf(unknownFields, field_, code).hashCode()

        override fun toString(): String = "FieldError{field=$field_, code=$code}"

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<FieldError> = object : ProtoAdapter<FieldError>(
                FieldEncoding.LENGTH_DELIMITED, FieldError::class, "type.googleapis.com/caltetor.v1.ApiError.FieldError",
                Syntax.PROTO_3, null, "caltetor/v1/errors.proto",
            ) {
                override fun encodedSize(value: FieldError): Int {
                    var size = value.unknownFields.size
                    if (value.field_ != "") size += STRING.encodedSizeWithTag(1, value.field_)
                    if (value.code != "") size += STRING.encodedSizeWithTag(2, value.code)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: FieldError) {
                    if (value.field_ != "") STRING.encodeWithTag(writer, 1, value.field_)
                    if (value.code != "") STRING.encodeWithTag(writer, 2, value.code)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: FieldError) {
                    writer.writeBytes(value.unknownFields)
                    if (value.code != "") STRING.encodeWithTag(writer, 2, value.code)
                    if (value.field_ != "") STRING.encodeWithTag(writer, 1, value.field_)
                }

                override fun decode(reader: ProtoReader): FieldError {
                    var field = ""
                    var code = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> field = STRING.decode(reader)
                            2 -> code = STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return FieldError(field, code, unknownFields)
                }

                override fun redact(value: FieldError): FieldError = FieldError(value.field_, value.code)
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ApiError> = object : ProtoAdapter<ApiError>(
            FieldEncoding.LENGTH_DELIMITED, ApiError::class, "type.googleapis.com/caltetor.v1.ApiError",
            Syntax.PROTO_3, null, "caltetor/v1/errors.proto",
        ) {
            override fun encodedSize(value: ApiError): Int {
                var size = value.unknownFields.size
                if (value.code != "") size += STRING.encodedSizeWithTag(1, value.code)
                if (value.message != "") size += STRING.encodedSizeWithTag(2, value.message)
                size += FieldError.ADAPTER.asRepeated().encodedSizeWithTag(3, value.field_errors)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ApiError) {
                if (value.code != "") STRING.encodeWithTag(writer, 1, value.code)
                if (value.message != "") STRING.encodeWithTag(writer, 2, value.message)
                FieldError.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.field_errors)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ApiError) {
                writer.writeBytes(value.unknownFields)
                FieldError.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.field_errors)
                if (value.message != "") STRING.encodeWithTag(writer, 2, value.message)
                if (value.code != "") STRING.encodeWithTag(writer, 1, value.code)
            }

            override fun decode(reader: ProtoReader): ApiError {
                var code = ""
                var message = ""
                val fieldErrors = mutableListOf<FieldError>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> code = STRING.decode(reader)
                        2 -> message = STRING.decode(reader)
                        3 -> fieldErrors.add(FieldError.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ApiError(code, message, fieldErrors, unknownFields)
            }

            override fun redact(value: ApiError): ApiError = ApiError(value.code, value.message, value.field_errors.map(FieldError.ADAPTER::redact))
        }
    }
}
