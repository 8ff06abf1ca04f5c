package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** One piece's flags, indexed by piece number. */
@Serializable
data class PieceFlagsDto(val piece: Int, val flags: List<String> = emptyList())
