/*
 * Holds a splits block read with kotlinx.serialization, mapping snake_case names to properties;
 * each entry field is a TestFieldDto.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only label lacks a default, so decoding fails without it, while every other missing value takes
 * its default.
 */
@Serializable
data class TestSplitsDto(
    val key: String = "splits",
    val label: String,
    @SerialName("length_key") val lengthKey: String = "split_length",
    @SerialName("length_default") val lengthDefault: Int = 500,
    @SerialName("length_options") val lengthOptions: List<Int> = emptyList(),
    @SerialName("max_entries") val maxEntries: Int = 10,
    @SerialName("requires_distance") val requiresDistance: Boolean = true,
    @SerialName("entry_fields") val entryFields: List<TestFieldDto> = emptyList(),
)
