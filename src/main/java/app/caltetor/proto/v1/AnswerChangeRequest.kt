/*
 * Carries a status string and a comment string and converts them to and from the protobuf wire
 * format through the companion ADAPTER. Both fields follow proto3 defaults: an empty string is
 * never written, and a missing field decodes as empty, so an absent value and an empty value
 * cannot be told apart. Unrecognised tags read during decode are kept in unknownFields and are
 * written back after the known fields.
 */
package app.caltetor.proto.v1

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Neither field is nullable; the defaults let a caller build a request that sets only one of them.
 */
class AnswerChangeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val status: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val comment: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AnswerChangeRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Preserved unknown bytes count toward equality along with status and comment.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AnswerChangeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (comment != other.comment) return false
        return true
    }

    /**
     * The hash is cached in the inherited field, and 0 marks it as not yet computed.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + comment.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both strings pass through sanitize before they are joined, and both are printed even when
     * empty.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """status=${sanitize(status)}"""
        result += """comment=${sanitize(comment)}"""
        return result.joinToString(prefix = "AnswerChangeRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        status: String = this.status,
        comment: String = this.comment,
        unknownFields: ByteString = this.unknownFields,
    ): AnswerChangeRequest = AnswerChangeRequest(status, comment, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AnswerChangeRequest> = object :
            ProtoAdapter<AnswerChangeRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                AnswerChangeRequest::class, 
                "type.googleapis.com/caltetor.v1.AnswerChangeRequest", 
                Syntax.PROTO_3, 
                null, 
                "caltetor/v1/scheduling.proto"
            ) {
            // An empty string contributes nothing. For example, status "ok" adds 4 bytes: one key
            // byte, one length byte and two UTF-8 bytes. This count has to agree with what the
            // encode methods emit.
            public override fun encodedSize(`value`: AnswerChangeRequest): Int {
                var size = value.unknownFields.size
                if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
                if (value.comment != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.comment)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: AnswerChangeRequest): Unit {
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
                if (value.comment != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.comment)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front, so unknownFields come first and tag 1 comes last, giving the
            // same byte order as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: AnswerChangeRequest): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.comment != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.comment)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
            }

            // Both fields start empty, so a field that never appears decodes as an empty string;
            // if a tag repeats, the later value replaces the earlier one.
            public override fun decode(reader: ProtoReader): AnswerChangeRequest {
                var status: String = ""
                var comment: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = ProtoAdapter.STRING.decode(reader)
                        2 -> comment = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AnswerChangeRequest(
                    status = status,
                    comment = comment,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; status and comment are kept as they are.
            public override fun redact(`value`: AnswerChangeRequest): AnswerChangeRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
