/*
 * Serializable field description where key, label and kind must be present, and omitted optional
 * properties decode to their defaults.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class TestFieldDto(
    val key: String,
    val label: String,
    val kind: String,
    val unit: String? = null,
    val required: Boolean = false,
    val options: List<Int> = emptyList(),
    val default: Int? = null,
    val choices: List<String> = emptyList(),
)
