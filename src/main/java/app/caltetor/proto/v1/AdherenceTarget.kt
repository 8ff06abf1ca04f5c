/*
 * Holds one adherence result for a single metric (the metric, optional min and max bounds, the
 * optional actual value, a verdict and an optional integer credit) and converts it to and from the
 * protobuf wire format through the companion ADAPTER. The constructor, equals, hashCode, toString
 * and copy all cover the same six fields plus unknownFields. ADAPTER's encodedSize and both encode
 * methods must skip exactly the same fields, or the size written ahead of a nested message will
 * not match its bytes. Decoding keeps unrecognised tags and unknown enum numbers in unknownFields,
 * so they survive a decode and re-encode.
 */
package app.caltetor.proto.v1

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * metric and verdict are never null and fall back to their UNSPECIFIED constant, while the three
 * doubles and credit are nullable, so a missing value stays distinct from an explicit zero.
 */
class AdherenceTarget(
    @field:WireField(
        tag = 1,
        adapter = "app.caltetor.proto.v1.AdherenceMetric#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val metric: AdherenceMetric = AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 1,
    )
    val min: Double? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 2,
    )
    val max: Double? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        declaredName = "actual",
        schemaIndex = 3,
    )
    val actual_: Double? = null,
    @field:WireField(
        tag = 5,
        adapter = "app.caltetor.proto.v1.AdherenceVerdict#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val verdict: AdherenceVerdict = AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 5,
    )
    val credit: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AdherenceTarget, Nothing>(ADAPTER, unknownFields) {
    /**
     * This is hidden from Kotlin callers, and calling it always throws; derive changed instances
     * with copy instead.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields take part in the comparison, so two messages with equal fields but different
     * preserved unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdherenceTarget) return false
        if (unknownFields != other.unknownFields) return false
        if (metric != other.metric) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (actual_ != other.actual_) return false
        if (verdict != other.verdict) return false
        if (credit != other.credit) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
     * hash that really comes out as 0 is recomputed on every call, which is harmless because the
     * fields are immutable.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + metric.hashCode()
            result = result * 37 + (min?.hashCode() ?: 0)
            result = result * 37 + (max?.hashCode() ?: 0)
            result = result * 37 + (actual_?.hashCode() ?: 0)
            result = result * 37 + verdict.hashCode()
            result = result * 37 + (credit?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * metric and verdict are always printed, even when UNSPECIFIED; the nullable fields appear
     * only when set.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """metric=$metric"""
        if (min != null) result += """min=$min"""
        if (max != null) result += """max=$max"""
        if (actual_ != null) result += """actual_=$actual_"""
        result += """verdict=$verdict"""
        if (credit != null) result += """credit=$credit"""
        return result.joinToString(prefix = "AdherenceTarget{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument that is left out keeps the current value, including unknownFields.
     */
    public fun copy(
        metric: AdherenceMetric = this.metric,
        min: Double? = this.min,
        max: Double? = this.max,
        actual_: Double? = this.actual_,
        verdict: AdherenceVerdict = this.verdict,
        credit: Int? = this.credit,
        unknownFields: ByteString = this.unknownFields,
    ): AdherenceTarget = AdherenceTarget(metric, min, max, actual_, verdict, credit, unknownFields)

    public companion object {
        // @JvmField exposes the adapter as a plain static field, so the annotation lookups by name
        // in the constructor can resolve it.
        @JvmField
        public val ADAPTER: ProtoAdapter<AdherenceTarget> = object :
            ProtoAdapter<AdherenceTarget>(
                FieldEncoding.LENGTH_DELIMITED, 
                AdherenceTarget::class, 
                "type.googleapis.com/caltetor.v1.AdherenceTarget", 
                Syntax.PROTO_3, 
                null, 
                "caltetor/v1/activity.proto"
            ) {
            // This must count exactly what encode writes. For example, min = 2.5 alone gives 9
            // bytes: one key byte for tag 2 with the 64-bit wire type plus eight value bytes. A
            // null double or credit adds 0 and writes nothing, and an UNSPECIFIED enum is skipped
            // entirely.
            public override fun encodedSize(`value`: AdherenceTarget): Int {
                var size = value.unknownFields.size
                if (value.metric != AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED) size += AdherenceMetric.ADAPTER.encodedSizeWithTag(1, value.metric)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.min)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.max)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.actual_)
                if (value.verdict != AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED) size += AdherenceVerdict.ADAPTER.encodedSizeWithTag(5, value.verdict)
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.credit)
                return size
            }

            // Fields go out in ascending tag order, and the preserved unknown bytes are appended
            // after them.
            public override fun encode(writer: ProtoWriter, `value`: AdherenceTarget): Unit {
                if (value.metric != AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED) AdherenceMetric.ADAPTER.encodeWithTag(writer, 1, value.metric)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.min)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.max)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.actual_)
                if (value.verdict != AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED) AdherenceVerdict.ADAPTER.encodeWithTag(writer, 5, value.verdict)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.credit)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so the steps run in the mirror order
            // of the forward encode: unknownFields first, tag 1 last. The final bytes therefore
            // match the forward encoding.
            public override fun encode(writer: ReverseProtoWriter, `value`: AdherenceTarget): Unit {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.credit)
                if (value.verdict != AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED) AdherenceVerdict.ADAPTER.encodeWithTag(writer, 5, value.verdict)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.actual_)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.max)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.min)
                if (value.metric != AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED) AdherenceMetric.ADAPTER.encodeWithTag(writer, 1, value.metric)
            }

            // Each field starts at its default, and a tag that repeats in the input simply
            // overwrites the earlier value, so the last occurrence wins.
            public override fun decode(reader: ProtoReader): AdherenceTarget {
                var metric: AdherenceMetric = AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED
                var min: Double? = null
                var max: Double? = null
                var actual_: Double? = null
                var verdict: AdherenceVerdict = AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED
                var credit: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number that AdherenceMetric does not know leaves metric
                        // UNSPECIFIED, but the raw number is stored as a varint unknown field
                        // under tag 1, so re-encoding writes it back.
                        1 -> try {
                            metric = AdherenceMetric.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> min = ProtoAdapter.DOUBLE.decode(reader)
                        3 -> max = ProtoAdapter.DOUBLE.decode(reader)
                        4 -> actual_ = ProtoAdapter.DOUBLE.decode(reader)
                        // Same handling as tag 1: an unrecognised verdict number is kept as an
                        // unknown varint under tag 5.
                        5 -> try {
                            verdict = AdherenceVerdict.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> credit = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AdherenceTarget(
                    metric = metric,
                    min = min,
                    max = max,
                    actual_ = actual_,
                    verdict = verdict,
                    credit = credit,
                    unknownFields = unknownFields
                )
            }

            // No field of this message is redacted, so only the preserved unknown bytes are
            // dropped.
            public override fun redact(`value`: AdherenceTarget): AdherenceTarget = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
