package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sessions-screen filter as pure values: the query params for `GET /sessions` ([toQuery])
 * and the active-filter [FilterChip] derivation ([chips]) all live here.
 *
 * `null club/group` / empty [types] / `!mineOnly` / `includeCancelled` mean "no filter", which is
 * the default. [includeCancelled] defaults to `true`.
 */
@Serializable
data class SessionFilter(
    @SerialName("club_id") val clubId: String? = null,
    @SerialName("group_id") val groupId: String? = null,
    val types: Set<String> = emptySet(),
    @SerialName("mine_only") val mineOnly: Boolean = false,
    @SerialName("include_cancelled") val includeCancelled: Boolean = true,
) {

    /** True when nothing is narrowed — the default, unfiltered surface. */
    val isDefault: Boolean
        get() = this == SessionFilter()

    /**
     * The query params for one `GET /sessions` call. Types are joined into a single
     * comma-separated `session_type` value in the canonical [SESSION_TYPES] order so the URL is
     * stable regardless of selection order.
     */
    fun toQuery(): List<Pair<String, String>> = buildList {
        // The club id is sent under the server's organization_id name.
        clubId?.let { add("organization_id" to it) }
        groupId?.let { add("group_id" to it) }
        if (types.isNotEmpty()) {
            // Types outside SESSION_TYPES are dropped here. For example, {"meeting", "water"}
            // becomes "water,meeting", and "yoga" would be left out.
            add("session_type" to SESSION_TYPES.filter { it in types }.joinToString(","))
        }
        if (mineOnly) add("mine" to "true")
        // Omit the default (include) to keep the URL clean; only narrow when explicitly hidden.
        if (!includeCancelled) add("include_cancelled" to "false")
    }

    /** Narrow to one club, dropping a group that does not belong to it. */
    fun withClub(id: String?, options: SessionOptionsDto): SessionFilter {
        // The group is kept only when the options list it under the new club, so re-selecting the
        // same club still drops a group the options do not list.
        val keepGroup = groupId != null && options.groupsOf(id).any { it.id == groupId }
        return copy(clubId = id, groupId = if (keepGroup) groupId else null)
    }

    /** Toggle a single session type in or out of the (multi-select) [types] set. */
    fun toggleType(type: String): SessionFilter =
        copy(types = if (type in types) types - type else types + type)

    /**
     * The active filters as removable chips, in a stable order: club, group, types (canonical
     * order), mine-only, hide-cancelled. An empty list means "no filter".
     */
    fun chips(options: SessionOptionsDto): List<FilterChip> = buildList {
        // Falls back to the raw id as the label when the club is not in the options, for example
        // before they load.
        clubId?.let { add(FilterChip.Club(it, options.clubs.firstOrNull { c -> c.id == it }?.name ?: it)) }
        groupId?.let { add(FilterChip.Group(it, options.groups.firstOrNull { g -> g.id == it }?.name ?: it)) }
        // Selected types outside SESSION_TYPES get no chip, so a filter holding only those has no
        // chips but is still not isDefault.
        SESSION_TYPES.filter { it in types }.forEach { add(FilterChip.Type(it)) }
        if (mineOnly) add(FilterChip.Mine)
        if (!includeCancelled) add(FilterChip.HideCancelled)
    }

    /** Remove one chip's constraint; removing the club also clears the group. */
    fun without(chip: FilterChip): SessionFilter = when (chip) {
        is FilterChip.Club -> copy(clubId = null, groupId = null)
        is FilterChip.Group -> copy(groupId = null)
        is FilterChip.Type -> copy(types = types - chip.type)
        // The when has no else branch, so a new FilterChip subtype will not compile until it gets
        // a branch here.
        FilterChip.Mine -> copy(mineOnly = false)
        FilterChip.HideCancelled -> copy(includeCancelled = true)
    }

    /** A removable active-filter chip: what it filters on and which field it clears. */
    sealed interface FilterChip {
        data class Club(val id: String, val name: String) : FilterChip
        data class Group(val id: String, val name: String) : FilterChip
        data class Type(val type: String) : FilterChip
        data object Mine : FilterChip

        /** Cancelled sessions are hidden; removing it shows them again. */
        data object HideCancelled : FilterChip
    }

    companion object {
        /** The canonical session types, in UI order. */
        val SESSION_TYPES = listOf("water", "erg", "weights", "cross_training", "meeting", "other")
    }
}
